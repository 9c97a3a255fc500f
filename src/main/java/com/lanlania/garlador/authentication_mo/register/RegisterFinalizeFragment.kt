/*
 * Collects the name, family name and password on the last registration screen, passes each edit to
 * RegisterFinalizeViewModel, and asks it to register when the two password fields match. The
 * navigation arguments verifyType and sign are handed to the view model in onCreate, before any
 * view exists. Flows and LiveData from the view model set whether the submit button is enabled,
 * show messages, move focus to the invalid field, and pass a token to the activity-wide
 * AccountViewModel. A rate-limit event disables submit and starts a 60-second countdown, and the
 * button is enabled again when the countdown finishes.
 */
package com.lanlania.garlador.authentication_mo.register

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.navArgs
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.lanlania.garlador.authentication_mo.util.dismissKeyboard
import com.lanlania.garlador.authentication_mo.util.onSubmitClick
import com.lanlania.garlador.authentication_mo.util.showPassword
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.authentication_mo.util.asString
import com.lanlania.garlador.authentication_mo.util.showUiText
import com.lanlania.garlador.authentication_mo.AccountViewModel
import com.lanlania.garlador.authentication_mo.databinding.FragmentFinilizeRegisterBinding
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.utils.extension.collectLifeCycle
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class RegisterFinalizeFragment : BaseBindingFragment<FragmentFinilizeRegisterBinding>() {

    companion object

    /**
     * Koin scopes this view model to the fragment; the overridden getViewModel hands the same
     * instance to the base class and to every call below.
     */
    private val registerFinalizeViewModel by viewModel<RegisterFinalizeViewModel>()
    override fun getViewModel(): RegisterFinalizeViewModel {
        return registerFinalizeViewModel
    }

    private val navArgs by navArgs<RegisterFinalizeFragmentArgs>()

    /**
     * Scoped to the host activity rather than this fragment, so values set on it here reach other
     * screens of the same activity.
     */
    private val accountViewModel by sharedViewModel<AccountViewModel>()

    /**
     * Remaining milliseconds of the rate-limit countdown, refreshed on every one-second tick and
     * reset to null when the countdown finishes.
     */
    private var cooldownMillis: Long? = null

    /**
     * Holds at most one running timer, because startCountDown cancels the previous one before
     * replacing it.
     */
    private var countDownTimer: CountDownTimer? = null

    override val bindingInflater: (inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) -> FragmentFinilizeRegisterBinding
        get() = FragmentFinilizeRegisterBinding::inflate

    fun isFullScreen(): Boolean = false

    override fun initViews() {
        binding?.apply {
            toolbarLayout?.let {
                it.titleTxt?.apply {
                    visibility = View.VISIBLE
                    text = getString(R.string.register)
                }
            }
        }
        setupFocusListeners()
        setupEditTexts()
    }

    private fun setupFocusListeners() {
        binding?.apply {
            nameEdt.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    scrollToTop()
                }
            }

            familyEdt.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    scrollToTop()
                }
            }

            passwordEdt.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    scrollToBottom()
                }
            }

            repeatPasswordEdt.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    scrollToBottom()
                }
            }
        }
    }

    /**
     * The scroll delta is the first child's top plus top padding minus the viewport bottom. For
     * example, with top 0, padding 16, scrollY 200 and height 800, the delta is -984.
     * ScrollView.smoothScrollBy clamps this to the scroll range, so the view ends at the top.
     */
    private fun scrollToTop() {
        binding?.apply {
            scrollView.let { it1 ->
                if (it1.childCount > 0)
                    it1.getChildAt(0)?.let { child ->
                        it1.smoothScrollBy(
                            0,
                            child.top + it1.paddingTop - (it1.scrollY + it1.height)
                        )
                    }
            }
        }
    }

    /**
     * The scroll delta is the distance from the viewport bottom to the last child's bottom plus
     * bottom padding. For example, with bottom 1500, padding 16, scrollY 200 and height 800, it
     * scrolls down by 516 pixels.
     */
    private fun scrollToBottom() {
        binding?.apply {
            scrollView.let { it1 ->
                if (it1.childCount > 0)
                    it1.getChildAt(it1.childCount - 1)?.let { child ->
                        it1.smoothScrollBy(
                            0,
                            child.bottom + it1.paddingBottom - (it1.scrollY + it1.height)
                        )
                    }
            }
        }
    }

    private fun setupEditTexts() {

        binding?.apply {
            nameEdt.doAfterTextChanged { getViewModel().setName(it?.toString()) }
            familyEdt.doAfterTextChanged { getViewModel().setFamilyName(it?.toString()) }

            passwordEdt.doAfterTextChanged { getViewModel().setPassword(it?.toString()) }

            repeatPasswordEdt.doAfterTextChanged { getViewModel().setRepeatPassword(it?.toString()) }

            // Each field gets a second after-text listener, so an edit in any one field clears the
            // error shown on all four.
            val textFields: Array<EditText> = arrayOf(nameEdt, familyEdt, passwordEdt, repeatPasswordEdt)

            val onTextChanged: (Editable?) -> Unit = {
                textFields.forEach { field -> field.error = null }
            }

            for (pos in textFields.indices) {
                textFields[pos].doAfterTextChanged(onTextChanged)
            }
        }
    }

    fun initData() {}

    override fun initListeners() {
        binding?.apply {
            submitBtn.setOnClickListener {
                activity?.dismissKeyboard()
                context?.onSubmitClick {
                    // Compares the text of both password fields; two empty fields count as equal.
                    // If they differ, focus moves to the repeat field instead of calling
                    // registerPending.
                    if (passwordEdt.text.toString() == repeatPasswordEdt.text.toString())
                        getViewModel().registerPending()
                    else
                        repeatPasswordEdt.requestFocus()
                }
            }

            // Applies the checkbox state to both password fields together, so they are always
            // shown or hidden as a pair.
            showPasswordCheckBox.setOnCheckedChangeListener { _, checked ->
                passwordEdt.showPassword(checked)
                repeatPasswordEdt.showPassword(checked)
            }

        }
    }

    override fun observeData() {
        // The submit button's enabled state follows every value emitted by registerButtonEnabled.
        collectLifeCycle(getViewModel().registerButtonEnabled) {
            when (it) {
                true -> enableSubmitButton()
                false -> disableSubmitButton()
            }
        }

        collectLifeCycle(getViewModel().navigationFlow) {
            showUiText(it, context)
        }

        // Tokens from the view model are forwarded to AccountViewModel.setMessage.
        collectLifeCycle(getViewModel().tokenFlow) {
            accountViewModel.setMessage(it)
        }

        getViewModel().errorMessage.observe(this) { message ->
            binding?.run {
                showMessage(messageLayout.container, messageLayout.messageTxt, message)
            }
        }

        // Each rate-limit event disables submit and starts a 60000 ms countdown that ticks every
        // second.
        getViewModel().rateLimitEvent.observe(this) { _: Void? ->
            startCountDown(60000L)
            disableSubmitButton()
        }

        collectLifeCycle(getViewModel().messageFlow) { result ->
            context?.let {
                binding?.run {
                    showMessage(messageLayout.container, messageLayout.messageTxt, result.asString(it))
                }
            }
        }

        // validationErrors names the field that failed, and focus moves to that field's EditText.
        collectLifeCycle(getViewModel().validationErrors) { result ->
            binding?.run {
                when (result) {
                    RegisterInputField.Family -> familyEdt.requestFocus()
                    RegisterInputField.Name -> nameEdt.requestFocus()
                    RegisterInputField.Password -> passwordEdt.requestFocus()
                    RegisterInputField.RepeatPassword -> repeatPasswordEdt.requestFocus()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The soft input mode is set on the activity's window, so it applies to the whole activity
        // and not only this fragment. ADJUST_RESIZE shrinks the layout to make room for the
        // keyboard, and STATE_VISIBLE shows the keyboard when the screen opens.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        /**
         * passes this fragment's navigation arguments to the view model
         */

        getViewModel().setPendingType(navArgs.verifyType)
        // Runs in onCreate, so the view model holds the verify type and sign before any listener
        // can call registerPending.
        getViewModel().setPendingToken(navArgs.sign)
    }

    private fun enableSubmitButton() {
        binding?.apply {
            submitBtn.isEnabled = true
        }
    }

    private fun disableSubmitButton() {
        binding?.apply {
            submitBtn.isEnabled = false
        }
    }

    private fun startCountDown(millis: Long) {
        // Cancelling first makes a repeated event restart the full countdown instead of running
        // two timers whose onFinish would each enable the button.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(millis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                cooldownMillis = millisUntilFinished
            }

            override fun onFinish() {
                // Clearing the remaining time and enabling submit here ends the cooldown.
                cooldownMillis = null
                enableSubmitButton()
            }
        }.start()
    }

    init {
        // The observer is registered in the constructor, so it covers the fragment's whole
        // lifecycle. ON_DESTROY cancels any pending countdown, which stops onFinish from touching
        // the button after the fragment is gone.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) countDownTimer?.cancel()
        })
    }

}
