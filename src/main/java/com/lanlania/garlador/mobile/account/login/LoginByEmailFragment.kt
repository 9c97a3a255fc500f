/*
 * Drives an email-and-password login screen that shares its AccountViewModel with the host
 * activity. Tapping enter reads and validates both fields, then sends a LoginRequest and disables
 * the button. The observers set up in setupObservers re-enable the button when a result or error
 * arrives, and hand any token to the view model. The other buttons clear the error view and switch
 * to recovery, registration or phone-login screens through showFragment. When the view model
 * reports a sent code, the enter button is locked for a 60 second CountDownTimer that this
 * fragment owns and cancels in onDestroy.
 */
package com.lanlania.garlador.mobile.account.login

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.shared.data.remote.api.model.request.LoginRequest
import app.shared.data.remote.api.session.AuthServiceHolder
import com.lanlania.garlador.common.core.InputValidator
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.hideKeyboard
import com.lanlania.garlador.common.core.extension.runIfConnected
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.account.AccountViewModel
import com.lanlania.garlador.mobile.account.login.resetpassword.PasswordRecoveryByEmailFragment
import com.lanlania.garlador.mobile.account.register.RegisterByEmailFragment
import com.lanlania.garlador.mobile.account.register.RegisterByPhoneFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LoginByEmailFragment : BaseFragment() {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so results and the notice flag come
     * from the same instance other fragments of that activity use.
     */
    private val viewModel by sharedViewModel<AccountViewModel>()

    /**
     * Whole seconds left in the countdown, rewritten on every tick; null until the first tick.
     */
    private var remainingSeconds: Long? = null

    /**
     * Kept so a new countdown can cancel the previous one and onDestroy can stop it; null when no
     * countdown exists.
     */
    private var countDownTimer: CountDownTimer? = null

    companion object {
        /**
         * Builds the fragment with an empty argument bundle; no parameters are passed in.
         */
        fun newInstance(): LoginByEmailFragment {
            return LoginByEmailFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { }
    }

    override fun onDestroy() {
        // Cancelling here stops the timer from calling onTick or onFinish after the fragment is
        // destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    override fun getLayoutId(): Int? {
        return R.layout.fragment_login_by_email
    }

    override fun initViews() {
        // The notice is shown only when the view model asks for it; otherwise its visibility stays
        // as the layout defines it.
        if (viewModel.shouldShowNotice()) {
            requireView().findViewById<View>(ViewIds.noticeView).visibility = View.VISIBLE
        }
        setVisibilityForViews(
            View.VISIBLE,
            requireView().findViewById(ViewIds.arrowBackImg),
            requireView().findViewById(ViewIds.toolbarActionBtn)
        )
        // The toolbar action button is reused as the register link, which setupListeners wires to
        // onRegisterClick.
        requireView().findViewById<TextView>(ViewIds.toolbarActionBtn).text = getString(R.string.register)
    }

    override fun initData() {}

    override fun setupListeners() {
        // Every handler looks its views up again through requireView, so handlers must only run
        // while the fragment has a view.
        requireView().findViewById<Button>(ViewIds.enterBtn).setOnClickListener { onSubmitClick(it) }
        requireView().findViewById<ImageButton>(ViewIds.arrowBackImg).setOnClickListener { onBackClick(it) }
        requireView().findViewById<Button>(ViewIds.forgotPasswordBtn).setOnClickListener { onForgotPasswordClick(it) }
        requireView().findViewById<TextView>(ViewIds.toolbarActionBtn).setOnClickListener { onRegisterClick(it) }
        requireView().findViewById<Button>(ViewIds.loginByPhoneBtn).setOnClickListener { onPhoneLoginClick(it) }
    }

    override fun setupObservers() {
        // The shared view model drives the screen through three streams: the login result, error
        // text and code-sent events.
        viewModel.loginResult().observe(this) { onLoginResult(it) }
        viewModel.errorMessage().observe(this) { onLoginError(it) }
        viewModel.codeSent().observe(this) { onCodeSent(it) }
    }

    override fun handleBackPress(): Boolean {
        return false
    }

    private fun onSubmitClick(view: View?) {

        // Clears any earlier error with an empty message and the true flag, the same call every
        // click handler makes before acting.
        updateErrorView(
            requireView().findViewById<ConstraintLayout>(ViewIds.errorLayout),
            requireView().findViewById<TextView>(ViewIds.errorTxt),
            requireView().findViewById<ImageButton>(ViewIds.errorCloseBtn),
            "",
            true
        )

        activity?.let { hideKeyboard(it) }

        val email = requireView().findViewById<EditText>(ViewIds.emailEdt).text.toString()
        val password = requireView().findViewById<EditText>(ViewIds.passwordEdt).text.toString()

        val isUsernameValid = InputValidator.isValidEmail(email)
        val isPasswordValid = InputValidator.isValidPassword(password)

        // The email is checked before the password, so only the first failing field is reported.
        if (!isUsernameValid) {
            updateErrorView(requireView().findViewById<ConstraintLayout>(ViewIds.errorLayout), requireView().findViewById<TextView>(ViewIds.errorTxt), requireView().findViewById<ImageButton>(ViewIds.errorCloseBtn), "ایمیل اشتباه است.")
        } else if (!isPasswordValid) {
            updateErrorView(requireView().findViewById<ConstraintLayout>(ViewIds.errorLayout), requireView().findViewById<TextView>(ViewIds.errorTxt), requireView().findViewById<ImageButton>(ViewIds.errorCloseBtn), "رمز عبور اشتباه است.")
        } else {
            if (context != null) {
                // The request goes out only inside runIfConnected's block. Enter is disabled after
                // dispatch so a second submit waits until onLoginResult or onLoginError re-enables
                // it.
                requireContext().runIfConnected {
                    viewModel.login(
                        LoginRequest(
                            username = email,
                            password = password,
                            verificationCode = ""
                        )
                    )
                    requireView().findViewById<Button>(ViewIds.enterBtn).isEnabled = false
                }
            }
        }
    }

    private fun onLoginResult(token: String?) {
        // Enter is re-enabled whatever the outcome. A non-null token goes to saveToken; null shows
        // a fixed generic error message.
        requireView().findViewById<Button>(ViewIds.enterBtn).isEnabled = true

        if (token != null) {
            viewModel.saveToken(token)
        } else {
            updateErrorView(requireView().findViewById<ConstraintLayout>(ViewIds.errorLayout), requireView().findViewById<TextView>(ViewIds.errorTxt), requireView().findViewById<ImageButton>(ViewIds.errorCloseBtn), "خطا رخ داد! لطفا دوباره تلاش کنید.")
        }
    }

    private fun onLoginError(message: String?) {
        // Shows whatever text the view model sent, then re-enables enter so the user can retry.
        updateErrorView(requireView().findViewById<ConstraintLayout>(ViewIds.errorLayout), requireView().findViewById<TextView>(ViewIds.errorTxt), requireView().findViewById<ImageButton>(ViewIds.errorCloseBtn), message)
        requireView().findViewById<Button>(ViewIds.enterBtn).isEnabled = true
    }

    private fun onBackClick(view: View?) {
        // Handle back click
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun onForgotPasswordClick(view: View?) {

        updateErrorView(
            requireView().findViewById<ConstraintLayout>(ViewIds.errorLayout),
            requireView().findViewById<TextView>(ViewIds.errorTxt),
            requireView().findViewById<ImageButton>(ViewIds.errorCloseBtn),
            "",
            true
        )
        // The error view is cleared before leaving, so it is empty when the user returns to this
        // screen.
        showFragment(PasswordRecoveryByEmailFragment.newInstance())
    }

    private fun onRegisterClick(view: View?) {
        updateErrorView(
            requireView().findViewById<ConstraintLayout>(ViewIds.errorLayout),
            requireView().findViewById<TextView>(ViewIds.errorTxt),
            requireView().findViewById<ImageButton>(ViewIds.errorCloseBtn),
            "",
            true
        )
        // A null status is treated the same as no detection, so phone registration is the
        // fallback.
        val authServiceHolder = AuthServiceHolder.vpnStatus()

        // Determine which registration fragment to show
        if (authServiceHolder?.vpnDetected == true) {
            // VPN detected, show email registration
            showFragment(RegisterByEmailFragment.newInstance())
        } else {
            // No VPN detected, show phone registration
            showFragment(RegisterByPhoneFragment.newInstance())
        }
    }

    private fun onPhoneLoginClick(view: View?) {

        updateErrorView(
            requireView().findViewById<ConstraintLayout>(ViewIds.errorLayout),
            requireView().findViewById<TextView>(ViewIds.errorTxt),
            requireView().findViewById<ImageButton>(ViewIds.errorCloseBtn),
            "",
            true
        )
        // Switches to phone login after clearing the error view, as the other navigation handlers
        // do.
        showFragment(LoginByPhoneFragment.newInstance())
    }

    /**
     * Starts a 60 second countdown shown on the enter button
     */
    private fun startCountdown() {

        // Start countdown timer
        countDownTimer?.cancel()
        // The timer runs 60 000 ms with a 1 000 ms interval. For example, at 42 300 ms left,
        // integer division gives 42, and the label becomes the enter text followed by " (42) ".
        countDownTimer =
            object : CountDownTimer(60 * 1000, 1000) {

                override fun onTick(millisUntilFinished: Long) {
                    remainingSeconds = millisUntilFinished / 1000
                    // The label is updated only while a context and a view exist, so ticks that
                    // arrive after the view is gone change nothing.
                    context?.let {
                        view?.findViewById<Button>(ViewIds.enterBtn)?.let {
                            val buttonText =
                                String.format("${getString(R.string.enter)} (" + remainingSeconds + ") ")

                            it.setText(buttonText)
                        }
                    }
                }

                override fun onFinish() {
                    // restore the enter button on the UI thread
                    (context as? AppCompatActivity)?.runOnUiThread {
                        view?.findViewById<Button>(ViewIds.enterBtn)?.text =
                            getString(R.string.enter)
                        view?.findViewById<Button>(ViewIds.enterBtn)?.isEnabled = true
                        view?.findViewById<Button>(ViewIds.enterBtn)?.isClickable = true
                        view?.findViewById<Button>(ViewIds.enterBtn)?.setBackgroundResource(
                            R.drawable.button_background_blue_press_gray
                        )
                    }
                }
            }.apply {
                start()
            }


    }

    /**
     * Disables the enter button while the countdown runs
     */
    private fun onCodeSent(response: Void?) {
        // The timer starts before the button is locked. The gray background set below stays until
        // onFinish restores the blue one.
        startCountdown()
        requireView().findViewById<Button>(ViewIds.enterBtn).isEnabled = false
        requireView().findViewById<Button>(ViewIds.enterBtn).isClickable = false
        requireView().findViewById<Button>(ViewIds.enterBtn).setBackgroundResource(
            R.drawable.button_background_gray9_press_gray8
        )
    }
}
