/*
 * Lets a user ask for a password reset by email and then hands off to code verification. A click
 * on next checks that the email field is not empty, calls requestPasswordReset on the shared
 * AccountViewModel and disables the button. The token, error and resend observers then re-enable
 * the button, show an error, or start a 60-second countdown. A non-null token opens
 * VerifyCodeFragment with that token and the email, and onDestroy cancels any running countdown.
 */
package com.lanlania.garlador.mobile.account.login.resetpassword

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import core.data.remote.model.account.request.password.ResetPasswordRequest2
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.hideKeyboard
import com.lanlania.garlador.common.core.extension.runOnContext
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.account.AccountViewModel
import com.lanlania.garlador.mobile.account.register.VerifyCodeFragment
import kotlinx.android.synthetic.main.fragment_password_recovery_by_email.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PasswordRecoveryByEmailFragment : BaseFragment() {
    /**
     * Whole seconds left in the resend countdown, updated on each tick.
     */
    private var resend_remaining_sec: Long? = null
    /**
     * The single active countdown, kept so a new start or onDestroy can cancel it.
     */
    private var resendTimer: CountDownTimer? = null


    //Dependency injection
    private val viewModel : AccountViewModel by sharedViewModel()

    /**
     * Counts down 60 000 ms in 1 000 ms steps, so the label goes from about 59 down to 0.
     */
    private fun startTimer() {
        val duration: Long = 60 * 1000
        val interval: Long = 1 * 1000

        // Cancels any earlier countdown so that two timers never write the same label.
        resendTimer?.cancel()
        val timer = object : CountDownTimer(duration, interval) {
            override fun onFinish() {
                (context as? AppCompatActivity)?.runOnUiThread {
                    btn_next?.text = getString(R.string.continue_registering)
                    btn_next?.isEnabled = true
                    btn_next?.isClickable = true
                    btn_next?.setBackgroundResource(R.drawable.button_background_blue_press_gray)
                }

            }
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 45 500 ms becomes 45.
                resend_remaining_sec = millisUntilFinished / 1000
                // Ticks can arrive after the fragment has lost its context or views, so both are
                // checked before getString and the text update.
                if(context != null) {
                    if(btn_next != null) {
                        btn_next.text = String.format(
                            getString(R.string.continue_registering) + " (" + resend_remaining_sec + ") "
                        )
                    }
                }
            }
        }

        timer.start()
        resendTimer = timer
    }

    companion object {
        /**
         * Creates the fragment with an empty argument bundle, because the screen needs no inputs.
         */
        fun newInstance(): PasswordRecoveryByEmailFragment {
            val fragment = PasswordRecoveryByEmailFragment()
            val arguments = Bundle()
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun initArguments() {

    }

    override fun getLayoutId(): Int? =
        R.layout.fragment_password_recovery_by_email

    override fun initViews() {
        btn_go_back.visibility = View.VISIBLE
        // The skip layout is shown only when the view model allows it.
        if(viewModel.showSkipButton()) {
            loginSkipLayout.visibility = View.VISIBLE
        }
    }


    override fun setupListeners() {
        btn_go_back.setOnClickListener { onBackClick(it) }
        btn_next.setOnClickListener { onNextClick(it) }
    }

    override fun setupObservers() {
        // All three observers are tied to this fragment's lifecycle.
        viewModel.token().observe(this, Observer(this::onTokenReceived))
        viewModel.errorMessage().observe(this, Observer(this::onErrorMessage))
        viewModel.resendEvent().observe(this, Observer(this::onResendRequested))
    }

    /* -- Start Observer Functions - */
    private fun onTokenReceived(token: String?) {
        // Undoes the disable made in onNextClick, whatever the outcome.
        btn_next.isEnabled = true
        if(token == null) {
            showClosableError(
                errorMessageBox,
                errorMessageText,
                errorMessageImage,
                "خطا رخ داد! لطفا دوباره تلاش کنید.")
        } else {
            // Passes the token, the enum name of ResetPasswordByEmail as a string, and the email
            // field's text as read at this moment.
            val fragment = VerifyCodeFragment.newInstance(token, VerifyCodeFragment.VerifyType.ResetPasswordByEmail.name, editText_email.text.toString())
            showFragment(fragment)
        }
    }

    private fun onErrorMessage(message: String?) {
        btn_next.isEnabled = true
        showClosableError(
            errorMessageBox,
            errorMessageText,
            errorMessageImage,
            message)
    }

    /**
     * The event carries no data; only its arrival matters.
     */
    private fun onResendRequested(nouse: Void?) {
        startTimer()
        // Keeps next disabled and grey until the countdown's onFinish turns it back on.
        btn_next.isEnabled = false
        btn_next.isClickable = false
        btn_next.setBackgroundResource(R.drawable.button_background_gray9_press_gray8)
    }
    /* -- End Observer Functions - */

    /* -- Start Click Event - */
    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }
    private fun onNextClick(view: View) {
        // Runs on every click, before the input is checked.
        showClosableError(
            errorMessageBox,
            errorMessageText,
            errorMessageImage,
            "",
            true)

        activity?.hideKeyboard()
        val email = editText_email.text.toString()

        // Only emptiness is checked here. Any non-empty text is sent as the email.
        if(email.isNotEmpty())
        {
            val context = this.context
            if(context == null) {
                showClosableError(
                    errorMessageBox,
                    errorMessageText,
                    errorMessageImage,
                    "ایمیل اشتباه است.")
            } else {
                context.runOnContext {
                    viewModel.requestPasswordReset(ResetPasswordRequest2(email))
                    // The button stays disabled until onTokenReceived or onErrorMessage enables it
                    // again.
                    btn_next.isEnabled = false
                }
            }
        }
        else
        {
            showClosableError(
                errorMessageBox,
                errorMessageText,
                errorMessageImage,
                "ایمیل اشتباه است.")
        }

    }
    /* -- End Click Event - */


    override fun handleBackPress(): Boolean {
        return false
    }

    override fun onDestroy() {
        // Stops further onTick and onFinish callbacks after the fragment is destroyed.
        resendTimer?.cancel()
        resendTimer = null
        super.onDestroy()
    }
}
