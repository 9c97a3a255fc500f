/*
 * Shows the last step of registration, where the user enters a first name, a family name and a
 * password twice, using a token and a verification type passed in through the fragment arguments.
 * On submit, the inputs are checked in a fixed order and a RegisterRequest is built with the
 * token. The request goes to the shared AccountViewModel by the email or phone route, chosen by
 * the type. View model observers drive the submit button: a token result re-enables it, a resend
 * event locks it behind a 60-second countdown shown on its label, and error messages appear in the
 * top notification. Focus on the name fields scrolls toward the top, and focus on the password
 * fields scrolls to the bottom.
 */
package com.lanlania.garlador.mobile.account.register

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import core.data.remote.api.account.model.request.RegisterRequest
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.hideKeyboard
import com.lanlania.garlador.common.core.extension.runWhenConnected
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.account.AccountViewModel
import org.koin.android.viewmodel.ext.android.sharedViewModel

class RegisterFinalizeFragment : BaseFragment() {
    /**
     * Koin's sharedViewModel returns the host activity's AccountViewModel, so the state observed
     * here is shared with other fragments of the same activity.
     */
    private val viewModel: AccountViewModel by sharedViewModel()
    /**
     * Holds at most one countdown at a time; startCountdown cancels the previous one, and
     * onDestroy cancels the last one.
     */
    private var timer: CountDownTimer? = null
    /**
     * Keeps the message of the last failed validation so that handleSubmit can show it again after
     * validateInputs returns false.
     */
    private var errorMessage: String = ""
    /**
     * Read from the arguments in onCreate; it stays null if the fragment was created without those
     * arguments, and then no request is ever built.
     */
    private var token: String? = null
    /**
     * Expected to hold the name of a VerifyCodeFragment.VerifyType value; any other value, or
     * null, makes submit send nothing.
     */
    private var type: String? = null
    /**
     * Written on every countdown tick with the whole seconds left.
     */
    private var countdownSeconds: Long? = null

    companion object {

        /**
         * The bundle keys "token" and "type" must match the keys read back in onCreate.
         */
        fun newInstance(
            token: String,
            type: String,
        ): RegisterFinalizeFragment {

            val fragment = RegisterFinalizeFragment()
            val args = Bundle().apply {
                putString("token", token)
                putString("type", type)
            }

            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 20 = SOFT_INPUT_ADJUST_RESIZE | SOFT_INPUT_STATE_HIDDEN
        requireActivity().window.setSoftInputMode(20);

        // With no arguments bundle, token and type keep their null defaults.
        arguments?.let {
            token = it.getString("token")
            type = it.getString("type")

        }

    }



    override fun setupListeners() {
        requireView().findViewById<Button>(ViewIds.registerBtn).setOnClickListener { view ->
            handleSubmit(view)
        }
    }

    override fun getLayoutId() = R.layout.fragment_finilize_register

    override fun initViews() {

        view?.findViewById<TextView>(ViewIds.toolbarTitle)?.apply {
            visibility = View.VISIBLE
            text = getString(R.string.complete_information)
        }
        bindFocusListeners()
    }

    private fun bindFocusListeners() {

        // Each focus handler acts only when its field gains focus (b is true); losing focus does
        // nothing.
        view?.findViewById<EditText>(ViewIds.nameEdt)?.onFocusChangeListener =
            View.OnFocusChangeListener { view, b ->
                onNameFocus(view, b)
            }
        view?.findViewById<EditText>(ViewIds.familyEdt)?.onFocusChangeListener =
            View.OnFocusChangeListener { view, b ->
                onFamilyFocus(view, b)
            }
        view?.findViewById<EditText>(ViewIds.passwordEdt)?.onFocusChangeListener =
            View.OnFocusChangeListener { view, b ->
                onPasswordFocus(view, b)
            }
        view?.findViewById<EditText>(ViewIds.repeatPasswordEdt)?.onFocusChangeListener =
            View.OnFocusChangeListener { view, b ->
                onRepeatPasswordFocus(view, b)
            }

    }

    private fun onNameFocus(view: View, b: Boolean) {
        if (b)
            scrollToTop()
    }

    private fun onFamilyFocus(view: View, b: Boolean) {
        if (b)
            scrollToTop()
    }

    private fun onPasswordFocus(view: View, b: Boolean) {
        if (b)
            scrollToBottom()
    }

    private fun onRepeatPasswordFocus(view: View, b: Boolean) {
        if (b)
            scrollToBottom()
    }

    /**
     * Scrolls so the bottom of the last child, plus the bottom padding, lines up with the bottom
     * of the visible area. For example, a child bottom of 1500 with padding 20 gives 1520; with
     * scrollY 300 and height 800, delta is 1520 − 1100 = 420, so the view scrolls down 420 px.
     */
    private fun scrollToBottom() {
        val scrollView = view?.findViewById<NestedScrollView>(ViewIds.scrollView)
        scrollView?.apply {
            // The return inside apply exits scrollToBottom itself, so an empty scroll view is left
            // untouched.
            if (childCount <= 0) return

            val lastChild = getChildAt(childCount - 1)
            lastChild?.let {
                val bottom: Int = it.bottom + paddingBottom
                val delta = bottom - (scrollY + height)
                smoothScrollBy(0, delta)
            }
        }
    }

    private fun scrollToTop() {
        val scrollView = view?.findViewById<NestedScrollView>(ViewIds.scrollView)
        scrollView?.apply {
            // The same early exit as in scrollToBottom; an empty scroll view is not scrolled.
            if (childCount <= 0) return

            val firstChild = getChildAt(0)
            firstChild?.let {
                val top: Int = it.top + paddingTop
                val delta = top - (scrollY + height)
                smoothScrollBy(0, delta)
            }
        }
    }

    override fun setupObservers() {
        // Observers are tied to the fragment's own lifecycle, not to the view lifecycle, so they
        // stay registered until the fragment is destroyed; their handlers use view? or
        // requireView() accordingly.
        viewModel.tokenResult().observe(this, ::handleTokenResult)

        viewModel.buttonEnabled().observe(this, ::onButtonEnabledChanged)

        viewModel.errorMessage().observe(this, ::onErrorMessage)

        viewModel.resendAvailable().observe(this, ::onResendAvailable)
    }

    /**
     * Ticks every 1000 ms. For example, 60000 ms produces labels that count down from about 60 to
     * 1, and onFinish then restores the plain label.
     */
    private fun startCountdown(durationMillis: Long) {
        timer?.cancel()
        timer = object : CountDownTimer(durationMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates: 42700 ms left shows as 42.
                val seconds = millisUntilFinished / 1000
                countdownSeconds = seconds

                // Once the fragment is detached, context is null and the label update is skipped.
                context?.let {

                    val countText = String.format(
                        "${getString(R.string.accept_and_continue)} " + "($seconds) "
                    )
                    view?.findViewById<Button>(ViewIds.registerBtn)?.text = countText

                }
            }

            override fun onFinish() {
                // When context is not an AppCompatActivity, or is null, the label reset and the
                // re-enable are skipped.
                val activity = context as? AppCompatActivity
                activity?.runOnUiThread {
                    view?.findViewById<Button>(ViewIds.registerBtn)?.text =
                        getString(R.string.accept_and_continue)
                    enableSubmitButton()
                }
            }
        }.start()
    }

    /**
     * A resend event starts a 60000 ms (60 s) lock; the button stays disabled until the timer's
     * onFinish re-enables it.
     */
    private fun onResendAvailable(unit: Void?) {
        startCountdown(60000)
        disableSubmitButton()
    }

    /**
     * Enabled and disabled states are told apart by the background drawable as well as the
     * isEnabled and isClickable flags.
     */
    private fun enableSubmitButton() {
        view?.findViewById<Button>(ViewIds.registerBtn)?.isEnabled = true
        view?.findViewById<Button>(ViewIds.registerBtn)?.isClickable = true
        view?.findViewById<Button>(ViewIds.registerBtn)
            ?.setBackgroundResource(R.drawable.button_background_blue_press_gray)
    }

    private fun disableSubmitButton() {
        view?.findViewById<Button>(ViewIds.registerBtn)?.isEnabled = false
        view?.findViewById<Button>(ViewIds.registerBtn)?.isClickable = false
        view?.findViewById<Button>(ViewIds.registerBtn)
            ?.setBackgroundResource(R.drawable.button_background_gray9_press_gray8)
    }

    private fun onErrorMessage(message: String?) {
        showMessage(
            topNotification = requireView().findViewById<ConstraintLayout>(ViewIds.notificationLayout),
            messageText = requireView().findViewById<TextView>(ViewIds.notificationText),
            closeButton = requireView().findViewById<ImageButton>(ViewIds.notificationCloseBtn),
            message
        )
    }

    override fun initData() {
    }

    /**
     * Only true enables the button; false or null leaves it in its current state, so disabling
     * happens through disableSubmitButton elsewhere.
     */
    private fun onButtonEnabledChanged(value: Boolean?) {
        if (value == true)
            enableSubmitButton()
    }

    /**
     * The button is re-enabled whether or not the result is a token. A non-null token is passed
     * back to the view model with setToken, while null shows a fixed error notification.
     */
    private fun handleTokenResult(token: String?) {
        enableSubmitButton()

        if (token != null) {

            viewModel.setToken(token)

        } else {
            showMessage(
                topNotification = requireView().findViewById<ConstraintLayout>(ViewIds.notificationLayout),
                messageText = requireView().findViewById<TextView>(ViewIds.notificationText),
                closeButton = requireView().findViewById<ImageButton>(ViewIds.notificationCloseBtn),
                "خطا رخ داد! لطفا دوباره تلاش کنید."
            )

        }

    }

    /**
     * Checks run in this order: name, family name, password, repeat password, then whether the two
     * passwords match. The first failure stores its message, shows it and returns false. Only the
     * password failures move focus to a field. A field holding just spaces counts as filled,
     * because only isEmpty is tested.
     */
    private fun validateInputs(): Boolean {

        if (requireView().findViewById<EditText>(ViewIds.nameEdt).text.isEmpty()) {
            errorMessage = "فیلد نام خالی است"
            showMessage(
                topNotification = requireView().findViewById<ConstraintLayout>(ViewIds.notificationLayout),
                messageText = requireView().findViewById<TextView>(ViewIds.notificationText),
                closeButton = requireView().findViewById<ImageButton>(ViewIds.notificationCloseBtn),
                errorMessage
            )
            return false
        }

        if (requireView().findViewById<EditText>(ViewIds.familyEdt).text.isEmpty()) {
            errorMessage = "فیلد نام  خانوادگی خالی است"
            showMessage(
                topNotification = requireView().findViewById<ConstraintLayout>(ViewIds.notificationLayout),
                messageText = requireView().findViewById<TextView>(ViewIds.notificationText),
                closeButton = requireView().findViewById<ImageButton>(ViewIds.notificationCloseBtn),
                errorMessage
            )
            return false
        }

        if (requireView().findViewById<EditText>(ViewIds.passwordEdt).text.isEmpty()) {
            errorMessage = "فیلد پسورد خالی است"
            showMessage(
                topNotification = requireView().findViewById<ConstraintLayout>(ViewIds.notificationLayout),
                messageText = requireView().findViewById<TextView>(ViewIds.notificationText),
                closeButton = requireView().findViewById<ImageButton>(ViewIds.notificationCloseBtn),
                errorMessage
            )
            requireView().findViewById<EditText>(ViewIds.passwordEdt).requestFocus()
            return false
        }

        if (requireView().findViewById<EditText>(ViewIds.repeatPasswordEdt).text.isEmpty()) {
            errorMessage = "فیلد تکرار پسورد خالی است"
            showMessage(
                topNotification = requireView().findViewById<ConstraintLayout>(ViewIds.notificationLayout),
                messageText = requireView().findViewById<TextView>(ViewIds.notificationText),
                closeButton = requireView().findViewById<ImageButton>(ViewIds.notificationCloseBtn),
                errorMessage
            )
            requireView().findViewById<EditText>(ViewIds.repeatPasswordEdt).requestFocus()
            return false
        }

        if (!passwordsMatch(
                passwordEdt = requireView().findViewById<EditText>(ViewIds.passwordEdt),
                requireView().findViewById<EditText>(ViewIds.repeatPasswordEdt)
            )
        ) {
            errorMessage = "فیلد تکرار پسورد اشتباه است"
            showMessage(
                topNotification = requireView().findViewById<ConstraintLayout>(ViewIds.notificationLayout),
                messageText = requireView().findViewById<TextView>(ViewIds.notificationText),
                closeButton = requireView().findViewById<ImageButton>(ViewIds.notificationCloseBtn),
                errorMessage
            )
            requireView().findViewById<EditText>(ViewIds.repeatPasswordEdt).requestFocus()

            return false
        }

        return true
    }

    /**
     * Compares character by character and is case-sensitive, so "abc" and "abc " do not match.
     */
    private fun passwordsMatch(passwordEdt: EditText, password2: EditText): Boolean {

        return passwordEdt.text.toString()
            .contentEquals(password2.text)

    }

    private fun handleSubmit(v: View) {

        // The keyboard is hidden before validation so that the notification and focus changes are
        // not covered.
        activity?.hideKeyboard()

        // The password hint colour is reset to gray3 on every submit attempt.
        requireView().findViewById<TextView>(ViewIds.passwordHintTxt).apply {
            setTextColor(ContextCompat.getColor(requireContext(), R.color.gray3))
        }

        if (validateInputs()) {
            // If token is null, registerBody is null and the let blocks below skip both the
            // request and the button disabling.
            val registerBody = token?.let {
                RegisterRequest(
                    it,
                    requireView().findViewById<EditText>(ViewIds.nameEdt).text.toString(),
                    requireView().findViewById<EditText>(ViewIds.familyEdt).text.toString(),
                    requireView().findViewById<EditText>(ViewIds.passwordEdt).text.toString(),
                )
            }
            // type is compared with the enum constant names. Kotlin's nullable equals returns
            // false for a null type, so neither branch runs.
            if (type.equals(VerifyCodeFragment.VerifyType.Email.name)) {
                context?.runWhenConnected() {
                    registerBody?.let {
                        // The button is disabled before the request is sent so that it cannot be
                        // submitted again until a token result or an enabling buttonEnabled value
                        // arrives.
                        disableSubmitButton()
                        viewModel.registerByEmail(it)
                    }
                }
            } else if (type.equals(VerifyCodeFragment.VerifyType.Phone.name)) {
                context?.runWhenConnected() {
                    registerBody?.let {
                        disableSubmitButton()
                        viewModel.registerByPhone(it)
                    }
                }
            }
        } else {

            showMessage(
                topNotification = requireView().findViewById<ConstraintLayout>(ViewIds.notificationLayout),
                messageText = requireView().findViewById<TextView>(ViewIds.notificationText),
                closeButton = requireView().findViewById<ImageButton>(ViewIds.notificationCloseBtn),
                errorMessage
            )
        }
    }

    override fun handleBackPress(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onDestroy() {
        // Cancelling stops onTick and onFinish from running for a fragment that no longer exists;
        // clearing the reference drops the timer object.
        timer?.cancel()
        timer = null
        super.onDestroy()
    }
}
