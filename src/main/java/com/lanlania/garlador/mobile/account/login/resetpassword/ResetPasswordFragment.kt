/*
 * Lets the user set a new password after a reset code check, sending it through the shared
 * AccountViewModel by phone or by email as the `type` argument says. The token and type arrive as
 * fragment arguments in onCreate, and onSubmitClicked validates both fields before building a
 * ResetPasswordRequest. LiveData observers on the view model re-enable the submit button on every
 * outcome. On success they save the returned value as the session token and push
 * SuccessfulChangePasswordFragment. A code-sent event starts a 60-second countdown that shows the
 * seconds left on the button and restores it when done.
 */
package com.lanlania.garlador.mobile.account.login.resetpassword

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.lanlania.garlador.common.core.AppSession
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.hideKeyboard
import com.lanlania.garlador.common.core.extension.runOnContext
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.account.AccountViewModel
import com.lanlania.garlador.mobile.account.register.VerifyCodeFragment
import core.data.remote.api.model.request.account.ResetPasswordRequest
import kotlinx.android.synthetic.main.fragment_reset_password.*
import org.koin.android.viewmodel.ext.android.sharedViewModel

class ResetPasswordFragment : BaseFragment() {

    // Shared with the hosting activity
    private val viewModel: Lazy<AccountViewModel> = sharedViewModel()
    /**
     * Holds the message from the last failed validateInputs check, so onSubmitClicked can show it
     * again.
     */
    private var errorMessage: String? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Whole seconds left in the countdown, refreshed on each tick.
     */
    private var remainingSeconds: Long? = null
    /**
     * Reset token from the arguments; without it no request is built and submit sends nothing.
     */
    private var token: String? = null
    /**
     * Name of a VerifyCodeFragment.VerifyType that picks the phone or email reset call.
     */
    private var type: String? = null

    override fun getLayoutId() = R.layout.fragment_reset_password

    override fun initViews() = Unit

    override fun initData() = Unit

    override fun setupListeners() =
            submitButton.setOnClickListener { onSubmitClicked() }

    override fun setupObservers() =
            viewModelGetter().run {
                // Each handler below re-enables submitButton, undoing the disable done when a
                // request is sent.
                passwordResetResult().observe(this@ResetPasswordFragment, Observer(::onPasswordResetResult))
                passwordChangeResult().observe(this@ResetPasswordFragment, Observer(::onPasswordChangeResult))
                errorMessages().observe(this@ResetPasswordFragment, Observer(::onErrorMessage))
                codeSent().observe(this@ResetPasswordFragment, Observer(::onCodeSent))
            }

    override fun handleBackPress(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            token = bundle.getString(TOKEN_AADL)
            type = bundle.getString(TYPE_AADL)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Cancelling stops onTick/onFinish from touching the button after the fragment is
        // destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    private fun onPasswordResetResult(password: String?) {
        submitButton.isEnabled = true
        // A non-null result is saved as the new session token before the success screen is added;
        // null shows a generic error instead.
        password?.let {
            AppSession.saveToken(it)
            val fragment =
                    SuccessfulChangePasswordFragment.newInstance(SuccessfulChangePasswordFragment.PasswordType.Reset.name)
            addFragment(fragment)
        }
                ?: showClosableError(mainLayout, errorTextView, infoImageView, "خطا رخ داد! لطفا دوباره تلاش کنید.")
    }

    private fun onPasswordChangeResult(password: String?) {
        submitButton.isEnabled = true
        password?.let {
            AppSession.saveToken(it)
            val fragment =
                    SuccessfulChangePasswordFragment.newInstance(SuccessfulChangePasswordFragment.PasswordType.Reset.name)
            addFragment(fragment)
        }
                ?: showClosableError(mainLayout, errorTextView, infoImageView, "خطا رخ داد! لطفا دوباره تلاش کنید.")
    }

    private fun onErrorMessage(message: String?) {
        submitButton.isEnabled = true
        showClosableError(mainLayout, errorTextView, infoImageView, message)
    }

    /**
     * The Void payload carries nothing, so any emission starts the resend countdown and locks the
     * button grey.
     */
    private fun onCodeSent(result: Void?) {
        startCountdown()
        submitButton.isEnabled = false
        submitButton.isClickable = false
        submitButton.setBackgroundResource(R.drawable.button_background_gray9_press_gray8)
    }

    private fun startCountdown() {
        countDownTimer?.cancel()
        // 60000 ms total with 1000 ms ticks gives about one update per second.
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onFinish() {
                (context as? AppCompatActivity)?.runOnUiThread {
                    submitButton?.run {
                        text = this@ResetPasswordFragment.getString(R.string.continue_registering)
                        isEnabled = true
                        isClickable = true
                        setBackgroundResource(R.drawable.button_background_blue_press_gray)
                    }
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59400 ms left shows as 59.
                remainingSeconds = millisUntilFinished / 1000
                // Skips the label update once the fragment has no context, because getString needs
                // one.
                if (context != null) {
                    submitButton?.run {
                        text = String.format("${this@ResetPasswordFragment.getString(R.string.continue_registering)} ($remainingSeconds) ")
                    }
                }
            }
        }
        countDownTimer?.let { it.start() }

    }

    companion object {

        private const val TOKEN_AADL = "token"
        private const val TYPE_AADL = "type"

        /**
         * Builds the fragment with token and type in its arguments, so they are read back in
         * onCreate.
         */
        fun newInstance(token: String, type: String): ResetPasswordFragment {
            val fragment = ResetPasswordFragment()

            val bundle = Bundle().apply {
                putString(TOKEN_AADL, token)
                putString(TYPE_AADL, type)
            }

            fragment.arguments = bundle

            return fragment
        }
    }

    private fun onSubmitClicked() {
        activity?.hideKeyboard()
        if (validateInputs()) {
            // request stays null when token is null, and then neither branch calls the view model.
            val request = token?.let {
                ResetPasswordRequest(it, newPasswordEdt.text.toString())
            }

            // A type matching neither VerifyType name sends no request and leaves the button
            // enabled.
            when (type) {
                VerifyCodeFragment.VerifyType.ResetPasswordByPhone.name -> context?.runOnContext {
                    request?.let { viewModelGetter().resetPasswordByPhone(it) }
                    // Disabled until an observer handler reports success or an error.
                    submitButton.isEnabled = false
                }
                VerifyCodeFragment.VerifyType.ResetPasswordByEmail.name -> context?.runOnContext {
                    request?.let { viewModelGetter().resetPasswordByEmail(it) }
                    submitButton.isEnabled = false
                }
            }
        } else showClosableError(mainLayout, errorTextView, infoImageView, errorMessage)
    }

    /**
     * Checks run in order: empty new password, empty repeat, then mismatch. The first failure
     * records its message, focuses the offending field and returns false.
     */
    private fun validateInputs(): Boolean {
        if (newPasswordEdt.text.isEmpty()) {
            errorMessage = "فیلد پسورد جدید خالی است"
            showClosableError(mainLayout, errorTextView, infoImageView, errorMessage)
            newPasswordEdt.requestFocus()
            return false
        } else if (repeatNewPassPasswordEdt.text.isEmpty()) {
            errorMessage = "فیلد تکرار پسورد جدید خالی است"
            showClosableError(mainLayout, errorTextView, infoImageView, errorMessage)
            repeatNewPassPasswordEdt.requestFocus()
            return false
        } else if (passwordsMatch(newPasswordEdt, repeatNewPassPasswordEdt).not()) {
            errorMessage = "فیلد تکرار پسورد جدید اشتباه است"
            showClosableError(mainLayout, errorTextView, infoImageView, errorMessage)
            repeatNewPassPasswordEdt.requestFocus()
            return false
        } else {
            return true
        }
    }

    private fun passwordsMatch(newPassword: EditText, password2: EditText): Boolean {
        // contentEquals compares the characters exactly, with case and whitespace counted.
        return newPassword.text.toString().contentEquals(password2.text)
    }

    private fun viewModelGetter() = viewModel.value
}
