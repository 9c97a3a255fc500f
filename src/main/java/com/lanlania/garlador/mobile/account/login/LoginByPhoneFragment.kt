/*
 * Drives a phone-and-password login screen that shares AccountViewModel with the other account
 * screens. Clicks go to setupListeners handlers, which either open another fragment or build a
 * LoginRequest and hand it to the view model. Observers registered in setupObservers read the view
 * model's replies back into the views: the country code, the login token, errors and a sent-code
 * signal. The enter button is disabled while a login is pending or a code countdown runs, and is
 * re-enabled by a result, an error or the countdown's end. The countdown timer keeps a reference
 * to this fragment and is cancelled in onDestroy.
 */
package com.lanlania.garlador.mobile.account.login

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import core.network.api.account.auth.model.request.LoginRequest
import core.network.api.account.auth.service.AuthServiceHolder
import com.lanlania.garlador.common.core.InputValidator
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.hideKeyboard
import com.lanlania.garlador.common.core.extension.showConfirmDialog
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.account.AccountViewModel
import com.lanlania.garlador.mobile.account.country.CountryCodeBottomSheetFragment
import com.lanlania.garlador.mobile.account.login.resetpassword.PasswordRecoveryByEmailFragment
import com.lanlania.garlador.mobile.account.login.resetpassword.PasswordRecoveryByPhoneFragment
import com.lanlania.garlador.mobile.account.register.RegisterByEmailFragment
import com.lanlania.garlador.mobile.account.register.RegisterByPhoneFragment
import com.lanlania.garlador.mobile.account.register.VerifyCodeFragment
import kotlinx.android.synthetic.main.fragment_login_by_phone.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LoginByPhoneFragment : BaseFragment() {

    /**
     * Scoped through sharedViewModel, so state such as phone, showCancelBtn and the token is
     * shared with the other account fragments of the same activity.
     */
    private val viewModel: AccountViewModel by sharedViewModel()

    private var countDownTimer: CountDownTimer? = null
    /**
     * Whole seconds left on the running countdown, written on each tick and read to build the
     * button label.
     */
    private var secondsLeft: Long? = null

    override fun getLayoutId() = R.layout.fragment_login_by_phone
    override fun initViews() {
        setVisibilityForViews(View.VISIBLE, arrowBackImg, toolbarActionBtn)

        toolbarActionBtn.text = getString(R.string.register)


        // Only the view-model flag makes the cancel button visible; if the flag is false, its
        // visibility is left as the layout sets it.
        if (viewModel.showCancelBtn) btnCancel.visibility = View.VISIBLE
    }

    override fun initData() {
    }

    override fun isFullScreen() = false

    /**
     * Every observer uses the fragment itself as lifecycle owner, so its callbacks stop once the
     * fragment is destroyed.
     */
    override fun setupObservers() {

        viewModel.phone.observe(this) { phone ->
            showPhone(phone)
        }

        viewModel.loginResult.observe(this) { token ->
            showLoginResult(token)
        }

        viewModel.error.observe(this) { error ->
            showError(error)
        }

        viewModel.codeSent.observe(this) {
            onCodeSent(it)
        }

    }

    override fun setupListeners() {
        btnEnter.setOnClickListener { onSubmitClick(it) }
        tvCode.setOnClickListener { onCountryCodeClick(it) }
        arrowBackImg.setOnClickListener { onBackClick(it) }
        btnForgotPassword.setOnClickListener { onForgotPasswordClick(it) }
        btnLoginByEmail.setOnClickListener { onLoginByEmailClick(it) }

        toolbarActionBtn.setOnClickListener { onRegisterClick(it) }
    }

    private fun onLoginByEmailClick(it: View) {
        showClosableError(
            constraint_layout_container_closable_error,
            tvClosableErrorMessage,
            btnClosableCancel,
            "",
            true
        )
        showFragment(LoginByEmailFragment.newInstance())
    }

    /**
     * A null vpnStatus counts as no VPN, so registration falls back to the phone flow; only an
     * explicit vpnDetected true opens email registration.
     */
    private fun onRegisterClick(view: View) {
        val vpnStatusDetection = AuthServiceHolder.service.vpnStatus
        if (vpnStatusDetection?.vpnDetected == true){
            showFragment(RegisterByEmailFragment.newInstance())
        }else{
            showFragment(RegisterByPhoneFragment.newInstance())
        }

    }

    private fun onForgotPasswordClick(view: View) {
        showClosableError(
            constraint_layout_container_closable_error,
            tvClosableErrorMessage,
            btnClosableCancel,
            "",
            true
        )

        // Uses the same VPN rule as registration, so password recovery by phone is only offered
        // when no VPN is reported.
        val vpnStatusDetection = AuthServiceHolder.service.vpnStatus
        if (vpnStatusDetection?.vpnDetected == true){
            showFragment(PasswordRecoveryByEmailFragment.newInstance())
        }else{
            showFragment(PasswordRecoveryByPhoneFragment.newInstance(VerifyCodeFragment.VerifyType.ResetPasswordByPhone.name))
        }

    }

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    private fun onCountryCodeClick(view: View) {
        // The bottom sheet gets an empty callback; the chosen code reaches this screen through the
        // shared viewModel.phone observer, which rewrites tvCode.
        val bottomSheetDialogFragment = CountryCodeBottomSheetFragment{}
        bottomSheetDialogFragment.show(childFragmentManager, bottomSheetDialogFragment.tag)
    }

    /**
     * Each submit first calls showClosableError with the trailing true flag, the same call the
     * other navigation handlers make before they act.
     */
    private fun onSubmitClick(view: View) {
        showClosableError(
            constraint_layout_container_closable_error,
            tvClosableErrorMessage,
            btnClosableCancel,
            "",
            true
        )

        activity?.hideKeyboard()
        val unFormattedPhone = et_phone.text.toString()
        val unFormattedPassword = et_password.text.toString()
        val phone = et_phone.text
        val validPassword = InputValidator.isValidPassword(unFormattedPassword)
        // The phone is only checked for being non-empty, and this check is also what keeps
        // normalizePhone from being called on an empty string.
        if (phone.isNotEmpty()) {
            if (validPassword) {
                context?.let { context ->
                    context.showConfirmDialog {
                        // Built only when the user accepts the confirm dialog; the full number is
                        // the country code text plus the normalized input, so "+98" and "0912345"
                        // give "+98912345".
                        val loginRequest =
                            LoginRequest(
                                tvCode.text.toString() + normalizePhone(unFormattedPhone),
                                unFormattedPassword,
                                ""
                            )
                        viewModel.login(loginRequest)
                        // Disabled after the request is sent so a second tap cannot resend;
                        // showLoginResult or showError turns it back on.
                        btnEnter.isEnabled = false
                    }
                }

            } else
                showClosableError(
                    constraint_layout_container_closable_error,
                    tvClosableErrorMessage,
                    btnClosableCancel,
                    "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a."
                )
        } else {
            showClosableError(
                constraint_layout_container_closable_error,
                tvClosableErrorMessage,
                btnClosableCancel,
                "\u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 \u0647\u0645\u0631\u0627\u0647 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a."
            )
        }

    }

    // Drops a leading "00" or a single leading "0" so the number can follow the country code.
    private fun normalizePhone(phone: String): String {
        // Precondition: phone must not be empty, since first() throws on an empty string.
        // "0098912" gives "98912", "0912" gives "912", "912" is returned as is, and a lone "0"
        // becomes "".
        val normalized = if (phone.first() == '0' && phone.length > 1 && phone[1] == '0')
            phone.substring(2, phone.length)
        else {
            if (phone.first() == '0')
                phone.substring(1)
            else
                phone
        }
        return normalized
    }


    private fun onCodeSent(it: Void?) {
        // Sixty seconds, ticked every 1000 ms by CountdownTimer, during which the enter button
        // stays disabled and grey.
        startCountdown(60000)
        btnEnter.apply {
            isEnabled = false
            isClickable = false
            setBackgroundResource(R.drawable.button_background_gray9_press_gray8)
        }
    }

    private fun showPhone(phone: String) {
        // The view model supplies the code without a sign; the plus added here becomes part of the
        // number sent at login.
        tvCode.text = "+$phone"
    }

    private fun showLoginResult(token: String?) {
        btnEnter.isEnabled = true
        // A non-null token is handed to the view model to store; a null token is treated as a
        // failed login and shows a fixed message.
        if (token != null) {
            viewModel.saveToken(token)
        } else {
            showClosableError(
                constraint_layout_container_closable_error,
                tvClosableErrorMessage,
                btnClosableCancel,
                "\u062e\u0637\u0627 \u0631\u062e \u062f\u0627\u062f! \u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f."
            )
        }
    }

    private fun showError(error: String) {
        btnEnter.isEnabled = true
        showClosableError(
            constraint_layout_container_closable_error,
            tvClosableErrorMessage,
            btnClosableCancel,
            error
        )

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Cancelling here stops the timer from writing to the fragment's button after the fragment is
     * gone.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    private fun startCountdown(millisInFuture: Long) {
        // Any earlier timer is cancelled first, so only one timer updates the button even if a
        // code is sent twice.
        countDownTimer?.cancel()
        countDownTimer = CountdownTimer(millisInFuture, this).start()
    }

    /**
     * Nested and static so it holds only the explicit fragment reference it is given; every view
     * access goes through that reference.
     */
    private class CountdownTimer(millisInFuture: Long, val fragment: LoginByPhoneFragment) :
        CountDownTimer(millisInFuture, 1000) {
        override fun onFinish() {
            (fragment.context as? AppCompatActivity)?.runOnUiThread {
                resetButton()
            }
        }

        override fun onTick(millisLeft: Long) {
            // Integer division truncates, so 59500 ms left shows as 59.
            fragment.secondsLeft = millisLeft / 1000
            // Skips the update while the fragment has no context, and the safe call on btnEnter
            // covers a synthetic view lookup that returns null once the view is gone.
            if (fragment.context != null) {
                fragment.btnEnter?.let {
                    it.text = String.format(
                        fragment.getString(R.string.enter) + " (" + fragment.secondsLeft + ") "
                    )
                }
            }
        }

        /**
         * Reverses what onCodeSent set: plain label, enabled and clickable again, and the blue
         * background.
         */
        private fun resetButton() {
            fragment.apply {
                btnEnter?.let {
                    it.text = getString(R.string.enter)
                    it.isEnabled = true
                    it.isClickable = true
                    it.setBackgroundResource(R.drawable.button_background_blue_press_gray)
                }
            }
        }
    }

    companion object {
        /**
         * A getter, so each read builds a new fragment with an empty arguments Bundle.
         */
        val newInstance: LoginByPhoneFragment
            get() = LoginByPhoneFragment().apply { arguments = Bundle() }
    }

}
