/*
 * Runs the email sign-up screen: a continue click checks the typed email and asks the shared
 * AccountViewModel to send a code. Three view-model streams drive the rest. The countdown event
 * locks the continue button behind a 60-second timer. A verify-code result opens
 * VerifyCodeFragment with the email captured at click time. An error message shows the error
 * banner and re-enables the button. The timer is kept in a field so that a new countdown replaces
 * the old one and onDestroy can stop it.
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
import core.data.remote.network.api.account.request.SendCodeRequest
import core.data.remote.network.api.auth.AuthServiceHolder
import com.lanlania.garlador.common.core.InputValidator
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.hideKeyboard
import com.lanlania.garlador.common.core.extension.safeCall
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.account.AccountViewModel
import com.lanlania.garlador.mobile.account.login.LoginByEmailFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RegisterByEmailFragment : BaseFragment() {

    companion object {
        /**
         * The arguments Bundle is attached empty, so no values are passed in.
         */
        fun newInstance(): RegisterByEmailFragment {
            val args = Bundle()
            val fragment = RegisterByEmailFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * sharedViewModel comes from Koin and is scoped to the host activity, so other fragments in
     * that activity get this same instance.
     */
    private val viewModel: AccountViewModel by sharedViewModel()
    private var countDownTimer: CountDownTimer? = null
    /**
     * Whole seconds from the last tick, rounded down by integer division: 59,400 ms gives 59.
     */
    private var secondsLeft: Long? = null

    /**
     * Set on every continue click and read later in onVerifyCodeReceived; if it is still null
     * there, an empty string is passed on.
     */
    private var email: String? = null

    // Keeps the continue button locked for 60 seconds, showing the remaining seconds on it.
    private fun startCountdown() {
        // Cancelling first stops two timers from writing the button text at the same time.
        countDownTimer?.cancel()
        // Runs for 60,000 ms in total and ticks every 1,000 ms.
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onFinish() {
                val activity = context
                // If the fragment has been detached, context is not an activity and the button is
                // left locked.
                if (activity is AppCompatActivity) {
                    activity.runOnUiThread {
                        view?.findViewById<Button>(ViewIds.continueBtn)?.text =
                            getString(R.string.continue_registering)
                        view?.findViewById<Button>(ViewIds.continueBtn)?.isEnabled = true
                        view?.findViewById<Button>(ViewIds.continueBtn)?.isClickable = true
                        // Puts back the blue background in place of the gray one set by
                        // onSendStarted.
                        view?.findViewById<Button>(ViewIds.continueBtn)
                            ?.setBackgroundResource(R.drawable.button_background_blue_press_gray)
                    }
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                secondsLeft = millisUntilFinished / 1000
                // Skips text updates once the fragment has no context; the safe call on view
                // covers a destroyed view.
                if (context != null) {
                    view?.findViewById<Button>(ViewIds.continueBtn)?.text =
                        String.format("${getString(R.string.continue_registering)} ($secondsLeft) ")
                }
            }

        }.also {
            it.start()
        }
    }

    override fun setupListeners() {
        requireView().findViewById<Button>(ViewIds.continueBtn).setOnClickListener { onRegisterClick(it) }
        requireView().findViewById<ImageButton>(ViewIds.arrowBackImg).setOnClickListener { onBackClick(it) }
        requireView().findViewById<TextView>(ViewIds.toolbarActionBtn).setOnClickListener { onLoginClick(it) }
        requireView().findViewById<Button>(ViewIds.registerByPhoneBtn)
            .setOnClickListener { onPhoneRegisterClick(it) }
    }

    override fun getLayoutId() = R.layout.fragment_register_by_email

    override fun initViews() {
        // A null VPN status counts as no VPN, so the phone option stays visible.
        if (AuthServiceHolder.getVpnStatus()?.vpnDetected == true) {
            requireView().findViewById<Button>(ViewIds.registerByPhoneBtn).visibility = View.GONE
        } else {
            requireView().findViewById<Button>(ViewIds.registerByPhoneBtn).visibility = View.VISIBLE
        }

        val arrowBackImg = requireView().findViewById<ImageButton>(ViewIds.arrowBackImg)
        val toolbarActionBtn = requireView().findViewById<TextView>(ViewIds.toolbarActionBtn)

        setVisibilityForViews(View.VISIBLE, arrowBackImg, toolbarActionBtn)

        toolbarActionBtn.text = getString(R.string.login)

        // This only ever shows the notice; when it should not show, the layout's own visibility
        // applies.
        if (viewModel.shouldShowNotice()) {
            requireView().findViewById<View>(ViewIds.noticeView).visibility = View.VISIBLE
        }

    }

    override fun setupObservers() {
        viewModel.verifyCodeResult().observe(this) { onVerifyCodeReceived(it) }
        viewModel.errorMessage().observe(this) { onRegisterError(it) }
        viewModel.countdownEvent().observe(this) { onSendStarted(it) }
    }

    /**
     * The event carries no value; its arrival is the signal to lock the button and start the
     * countdown.
     */
    private fun onSendStarted(v: Void) {
        startCountdown()
        // Disabled, unclickable and grayed until the countdown's onFinish undoes all three.
        requireView().findViewById<Button>(ViewIds.continueBtn).isEnabled = false
        requireView().findViewById<Button>(ViewIds.continueBtn).isClickable = false
        requireView().findViewById<Button>(ViewIds.continueBtn)
            .setBackgroundResource(R.drawable.button_background_gray9_press_gray8)
    }

    private fun onVerifyCodeReceived(message: String?) {
        // Re-enabled whatever the outcome; a null message is the failure case and shows a fixed
        // error text.
        requireView().findViewById<Button>(ViewIds.continueBtn).isEnabled = true
        if (message == null) {
            showClosableError(
                requireView().findViewById(ViewIds.errorLayout), requireView().findViewById(ViewIds.errorTxt),
                requireView().findViewById(ViewIds.errorCloseBtn),
                "خطا رخ داد! لطفا دوباره تلاش کنید."
            )
        } else {
            // A non-null message goes to the verify screen with the Email type and the email
            // captured at click time.
            showFragment(
                VerifyCodeFragment.newInstance(
                    message,
                    VerifyCodeFragment.VerifyType.Email.name,
                    email ?: ""
                )
            )
        }
    }

    private fun onRegisterError(message: String) {
        // Re-enables the button so the user can try again after any error from the view model.
        requireView().findViewById<Button>(ViewIds.continueBtn).isEnabled = true
        showClosableError(
            requireView().findViewById(ViewIds.errorLayout), requireView().findViewById(ViewIds.errorTxt),
            requireView().findViewById(ViewIds.errorCloseBtn),
            message
        )
    }

    override fun initData() {

    }

    private fun onRegisterClick(v: View) {
        // The same empty-message call with true comes before every action that starts new work
        // here.
        showClosableError(
            requireView().findViewById(ViewIds.errorLayout), requireView().findViewById(ViewIds.errorTxt),
            requireView().findViewById(ViewIds.errorCloseBtn),
            "",
            true
        )
        activity?.hideKeyboard()
        // toString never returns null, so email holds a value before the validator reads it.
        email = requireView().findViewById<EditText>(ViewIds.emailEdt).text.toString()

        if (!InputValidator.isValidEmailString(email!!)) {
            showClosableError(
                requireView().findViewById(ViewIds.errorLayout), requireView().findViewById(ViewIds.errorTxt),
                requireView().findViewById(ViewIds.errorCloseBtn),
                "ایمیل اشتباه است."
            )
        } else {
            // Local copies allow smart casts. Since email was just set, the else branch runs only
            // when the context is gone, and it still shows the invalid-email text.
            val emailValue = email
            val currentContext = context
            if (emailValue != null && currentContext != null) {
                currentContext.safeCall {
                    viewModel.sendCode(SendCodeRequest(emailValue))
                    // Disabled right after the request so repeated taps cannot send more codes
                    // before a result or countdown event arrives.
                    requireView().findViewById<Button>(ViewIds.continueBtn).isEnabled = false
                }
            } else {
                showClosableError(
                    requireView().findViewById(ViewIds.errorLayout), requireView().findViewById(ViewIds.errorTxt),
                    requireView().findViewById(ViewIds.errorCloseBtn),
                    "ایمیل اشتباه است."
                )
            }
        }

    }

    private fun onBackClick(v: View) {
        // Leaves back navigation to the host activity.
        activity?.onBackPressed()
    }

    override fun onDestroy() {
        // Stops the timer so its callbacks do not run against a destroyed fragment.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    override fun handleBackPress(): Boolean {
        return false
    }

    private fun onLoginClick(v: View) {
        // Resets the error banner before switching to the login screen.
        showClosableError(
            requireView().findViewById(ViewIds.errorLayout), requireView().findViewById(ViewIds.errorTxt),
            requireView().findViewById(ViewIds.errorCloseBtn),
            "",
            true
        )
        showFragment(LoginByEmailFragment.newInstance())
    }

    private fun onPhoneRegisterClick(v: View) {
        // Resets the error banner before switching to phone registration.
        showClosableError(
            requireView().findViewById(ViewIds.errorLayout), requireView().findViewById(ViewIds.errorTxt),
            requireView().findViewById(ViewIds.errorCloseBtn),
            "",
            true
        )
        showFragment(RegisterByPhoneFragment.newInstance())
    }

}
