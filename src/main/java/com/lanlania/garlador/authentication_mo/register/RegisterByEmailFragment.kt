/*
 * Runs the sign-up-by-email screen. The user types an email, which is checked locally and sent to
 * the shared AccountViewModel. The fragment then waits for one of three LiveData results: the
 * registration result leads to the code-verification screen, an error message re-enables the
 * submit button, and a code-sent signal starts a 60-second countdown on that button. The submit
 * button's enabled state is shared by the text watcher, the submit handler, the result and error
 * observers and the timer, so each of them sets it.
 */
package com.lanlania.garlador.authentication_mo.register

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.di.contracts.safeNavigate
import com.garlador.repository.account.model.RegisterRequest
import com.lanlania.garlador.authentication_mo.util.NetworkChecker
import com.lanlania.garlador.common.core.InputValidator
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.userkeeper.UserDataKeeper
import com.lanlania.garlador.utils.extension.hideKeyboard
import com.lanlania.garlador.authentication_mo.AccountViewModel
import com.lanlania.garlador.authentication_mo.databinding.FragmentRegisterByEmailBinding
import com.lanlania.garlador.core.base.BaseBindingFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RegisterByEmailFragment :
    BaseBindingFragment<FragmentRegisterByEmailBinding>() {

    companion object

    /**
     * Activity-scoped through Koin's sharedViewModel, so flags such as isPendingVerification and
     * hasVerifiedAccount come from whatever other screens set on the same instance.
     */
    private val accountViewModel by sharedViewModel<AccountViewModel>()
    /**
     * Set only when submit is pressed. onRegisterResult later passes it to the verify-code screen,
     * using an empty string if it is still null.
     */
    private var email: String? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Whole seconds left in the resend countdown, rewritten on every tick.
     */
    private var secondsLeft:  Long?= null

    override fun getViewModel() = accountViewModel
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRegisterByEmailBinding =
        FragmentRegisterByEmailBinding::inflate
    override fun showsToolbar() = false
    override fun executeInitialTasks() = Unit
    /**
     * Cancels the countdown when the fragment is destroyed, so no more ticks or finish callbacks
     * reach a fragment that is gone.
     */
    init {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) countDownTimer?.cancel()
        })
    }
    override fun initListeners() {
        binding?.run {
            registerByEmailBtnClickableBtn.setOnClickListener { view ->
                onSubmitEmailClick(this, view)
            }
        }

        binding?.toolbar?.backButton?.setOnClickListener{ view ->
            this.onBackClick(view)
        }

        binding?.run {
            toolbar.emailOption.setOnClickListener { view ->
                onNextClick(this, view)
            }
        }

        binding?.run {
            registerByPhoneBtn.setOnClickListener { view ->
                onRegisterByPhoneClick(this, view)
            }
        }
    }

    override fun observeData() {
        getViewModel().emailRegistrationResult.observe(this) { message ->
            this.onRegisterResult(message)
        }
        getViewModel().errorMessage.observe(this) { message ->
            this.showError(message)
        }
        getViewModel().codeSent.observe(this) {
            this.onCodeSent(it)
        }
    }

    override fun initViews() {
        binding?.run {
            emailEdt.addTextChangedListener(
                EmailTextWatcher(this)
            )
            // Shown only while a verification is pending, the same condition
            // onRegisterByPhoneClick checks before it navigates.
            registerByPhoneBtn.visibility = if (getViewModel().isPendingVerification) {
                View.VISIBLE
            } else {
                View.GONE
            }
            setViewsVisibility(
                View.VISIBLE, toolbar.backButton, toolbar.emailOption
            )
            toolbar.emailOption.text = getString(R.string.login)
            if (getViewModel().hasVerifiedAccount) {
                registerByEmailHeader.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Goes to favorite-category selection when a token is stored or the account is already
     * verified. Otherwise it goes to phone registration.
     */
    private fun navigateForward() {
        val action = if (UserDataKeeper.hasToken()) {
            RegisterByEmailFragmentDirections.actionRegisterByEmailFragmentToSelectFavoriteCatagoryFragment()
        } else {
            if (getViewModel().hasVerifiedAccount) {
                RegisterByEmailFragmentDirections.actionRegisterByEmailFragmentToSelectFavoriteCatagoryFragment()
            } else {
                RegisterByEmailFragmentDirections.actionRegisterByEmailFragmentToRegisterByPhoneFragment()
            }
        }
        findNavController().safeNavigate(action)
    }

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    /**
     * Clears any shown error by passing an empty message with the trailing flag set to true, then
     * picks the next screen with navigateForward.
     */
    private fun onNextClick(binding: FragmentRegisterByEmailBinding, view: View) {
        binding.run {
            this@RegisterByEmailFragment.showError(
                progressButtonsContainer.errorView, progressButtonsContainer.errorText, "", true
            )
        }
        navigateForward()
    }

    private fun onRegisterByPhoneClick(
        binding: FragmentRegisterByEmailBinding, view: View
    ) {
        // Does nothing unless a verification is pending, so a tap on a button that should be
        // hidden has no effect.
        getViewModel().let {
            if (it.isPendingVerification) {
                this@RegisterByEmailFragment.showError(binding.progressButtonsContainer.errorView, binding.progressButtonsContainer.errorText,"",true)
                findNavController().safeNavigate(RegisterByEmailFragmentDirections.actionRegisterByEmailFragmentToRegisterByPhoneFragment())
            }
        }
    }

    /**
     * Clears the old error and hides the keyboard before reading the field. The button is disabled
     * only after the network check runs the request, and it stays disabled until onRegisterResult
     * or showError(message) turns it back on.
     */
    private fun onSubmitEmailClick(binding: FragmentRegisterByEmailBinding, view: View) {
        binding.run {
            this@RegisterByEmailFragment.showError(
                progressButtonsContainer.errorView, progressButtonsContainer.errorText
            ,"",true)
            activity?.let { hideKeyboard(it) }

            email = emailEdt.text.toString()
            // A null email becomes an empty string here, so it fails the validator and the fixed
            // error text is shown.
            if (InputValidator.isEmailValid(email.orEmpty())) {
                email?.let { address ->
                    context?.let {
                        NetworkChecker.isNetworkAvailable(it) {
                            getViewModel().registerByEmail(RegisterRequest(address))
                            binding.registerByEmailBtnClickableBtn.isEnabled = false
                        }
                    } } ?: run {
                    showError(progressButtonsContainer.errorView, progressButtonsContainer.errorText, "ایمیل اشتباه است.")
                }
            } else {
                showError(progressButtonsContainer.errorView, progressButtonsContainer.errorText, "ایمیل اشتباه است.")
            }
        }
    }

    /**
     * Always re-enables the button first. A non-null message goes to the verify-code screen as its
     * first argument, together with the channel label "Email" and the stored address. A null
     * message shows a fixed retry error instead.
     */
    private fun onRegisterResult(message: String?) {
        binding?.registerByEmailBtnClickableBtn?.isEnabled = true
        message?.let {
            val action = RegisterByEmailFragmentDirections.actionRegisterByEmailFragmentToVerifyCodeFragment(
                it, "Email", email ?: ""
            )
            findNavController().safeNavigate(action)
        } ?: run {
            binding?.run {
                showError(
                    progressButtonsContainer.errorView, progressButtonsContainer.errorText,
                    "خطا رخ داد! لطفا دوباره تلاش کنید."
                )
            }
        }
    }

    /**
     * Any error from the view model re-enables the submit button, so the user can try again after
     * a failed request.
     */
    private fun showError(message: String?) {
        binding?.let { currentBinding ->
            currentBinding.run {
                registerByEmailBtnClickableBtn.isEnabled = true
                showError(
                    progressButtonsContainer.errorView, progressButtonsContainer.errorText,
                    message
                )
            }
        }
    }

    /**
     * The payload is ignored. The button stays disabled until the 60-second timer's onFinish turns
     * it back on.
     */
    private fun onCodeSent(message: Void?) {
        startResendTimer()
        binding?.run {
            registerByEmailBtnClickableBtn.isEnabled = false
        }
    }

    private fun startResendTimer() {
        // Cancels any running timer first, so a second code-sent event restarts the countdown
        // instead of running two timers on the same button.
        countDownTimer?.cancel()
        // Runs for 60000 ms and ticks every 1000 ms. For example, a tick with 42500 ms left stores
        // 42 and shows the continue label followed by "(42)".
        countDownTimer = object: CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                secondsLeft = millisUntilFinished / 1000
                // Skips the update when the fragment has no context, because getString needs the
                // fragment to be attached.
                if (context != null) {
                    binding?.registerByEmailBtnClickableBtn?.text =
                        String.format(getString(R.string.continue_) + " (" + secondsLeft + ") ")
                }
            }

            override fun onFinish() {
                (context as? AppCompatActivity)?.runOnUiThread {
                    binding?.registerByEmailBtnClickableBtn?.run {
                        text = getString(R.string.continue_)
                        isEnabled = true
                    }
                }
            }

        }.apply { start() }
    }

    /**
     * Enables the submit button only when the field has at least one character, and disables it
     * for empty or null text. It keeps the binding it was created with.
     */
    private class EmailTextWatcher(
        private val binding: FragmentRegisterByEmailBinding
    ): TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            binding.registerByEmailBtnClickableBtn.isEnabled = !s.isNullOrEmpty()

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    }
}
