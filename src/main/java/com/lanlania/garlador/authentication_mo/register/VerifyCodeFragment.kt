/*
 * Runs the screen where a user enters a one-time code for email or phone registration or for a
 * password reset, chosen by a type string from the navigation arguments. onCreate copies the id,
 * type and destination from those arguments, and initViews sets the texts for that type, starts a
 * 60-second resend timer and starts the SMS Retriever. The click listeners send the typed code, or
 * ask for a new one, through the shared AccountViewModel. Results return through the observers in
 * observeData: a verify result moves on to the profile or new-password screen, a resend result
 * stores the new id and restarts the resend timer, an error restores the submit button, and a
 * rate-limit event locks submit for 60 seconds.
 */
package com.lanlania.garlador.authentication_mo.register

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.garlador.repository.account.model.RegisterVerifyRequest
import com.garlador.repository.account.model.ResetPasswordVerifyRequest
import com.garlador.repository.account.model.ResetPasswordRequest
import com.garlador.repository.account.model.RegisterRequest
import app.di.contracts.safeNavigate
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.authentication_mo.util.KeyboardUtil
import com.lanlania.garlador.authentication_mo.util.NetworkChecker
import com.lanlania.garlador.authentication_mo.AccountViewModel
import com.lanlania.garlador.authentication_mo.databinding.FragmentVerifyCodeBinding
import com.lanlania.garlador.authentication_mo.receiver.OtpSmsBroadcastReceiver
import com.lanlania.garlador.core.base.BaseBindingFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class VerifyCodeFragment : BaseBindingFragment<FragmentVerifyCodeBinding>() {

    /**
     * Obtained with Koin's sharedViewModel, so this is the activity-scoped instance rather than
     * one owned by this fragment.
     */
    val accountViewModel: AccountViewModel by sharedViewModel()
    private val navArgs: VerifyCodeFragmentArgs by navArgs()
    /**
     * Sent with every verify request. It starts as the navigation argument and is replaced by the
     * id that each successful resend returns. When null, requests carry an empty string.
     */
    private var verificationId: String? = null
    /**
     * Matched against the four companion constants. Any other value leaves the texts unset, and
     * neither submit nor resend sends a request.
     */
    private var verificationType: String? = null
    private var destination: String? = null

    /**
     * Last whole-second value written by the resend timer, kept so onResume can restart the timer
     * where onPause cancelled it. It is null until the first tick.
     */
    private var resendSecondsLeft: Long? = null
    /**
     * Seconds left on the rate-limit lock, read only to build the submit button label.
     */
    private var countdownSecondsLeft: Long? = null
    private var resendTimer: CountDownTimer? = null
    private var countdownTimer: CountDownTimer? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentVerifyCodeBinding
        get() = FragmentVerifyCodeBinding::inflate

    /**
     * Enables the submit button exactly when the field holds at least one character; a null
     * Editable counts as empty.
     */
    class CodeTextWatcher(private val views: FragmentVerifyCodeBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            views.stateButton.isEnabled = s?.toString()?.isNotEmpty() == true
        }
    }

    override fun initViews() {
        withBinding {
            verifyCodeEdt.addTextChangedListener(CodeTextWatcher(this))
        }

        // Resend stays hidden for the first 60 seconds, and the timer shows the resend button when
        // it finishes.
        startResendTimer(60000L)
        binding?.toolbarLayout?.loadingView?.visibility = View.INVISIBLE

        // The phone titles drop the first character of the destination with substring(1), so a
        // destination of "x123" shows as "123". The email reset case reuses the email registration
        // title.
        context?.let {
            withBinding {
                with(it) {
                    when (verificationType) {
                        VERIFICATION_CATEGORY_EMAIL -> {
                            titleText.text = String.format(resources.getString(R.string.email_register_title), destination)
                            descriptionText.text = this.resources.getString(R.string.send_code_to_email_label)
                        }

                        VERIFICATION_CATEGORY_PHONE -> {
                            titleText.text = String.format(resources.getString(R.string.phone_register_title), destination?.substring(1))
                            descriptionText.text = this.resources.getString(R.string.send_code_to_phone_label)
                        }

                        VERIFICATION_CATEGORY_RESET_BY_EMAIL -> {
                            titleText.text = String.format(resources.getString(R.string.email_register_title), destination)
                            descriptionText.text = this.resources.getString(R.string.set_new_password_btn_text)
                        }

                        VERIFICATION_CATEGORY_RESET_BY_PHONE -> {
                            titleText.text = String.format(resources.getString(R.string.reset_pass_phone_register_title), destination?.substring(1))
                            descriptionText.text = this.resources.getString(R.string.reset_password_phone_label)
                        }

                        else -> {}
                    }
                }
            }
        }
        if (accountViewModel.hasVerifiedAccount)
            binding?.completedRegister?.root?.visibility = View.VISIBLE

        setupSmsRetriever()
    }

    fun setupSmsRetriever() {
        startSmsRetriever()
    }

    fun getShouldHandleBack(): Boolean = false

    private fun onSubmitClick(view: View) {
        submitCode()
    }

    /**
     * Asks for a new code of the same type to the same destination. The resend button is disabled
     * only once the network check passes, and it stays disabled until a resent handler or
     * onVerifyFailed enables it again. The SMS Retriever is restarted whether or not a request
     * went out.
     */
    private fun onSendCodeClick(view: View) {
        activity?.let { KeyboardUtil.hideSoftInput(it) }
        context?.let { context ->
            NetworkChecker.isNetworkAvailable(context) {
                when (verificationType) {
                    VERIFICATION_CATEGORY_EMAIL -> {
                        accountViewModel.registerByEmail(RegisterRequest(destination ?: ""))
                    }
                    VERIFICATION_CATEGORY_PHONE -> {
                        accountViewModel.registerByPhone(RegisterRequest(destination ?: ""))
                    }
                    VERIFICATION_CATEGORY_RESET_BY_EMAIL -> {
                        accountViewModel.resetPasswordByEmail(ResetPasswordRequest(destination ?: ""))
                    }
                    VERIFICATION_CATEGORY_RESET_BY_PHONE -> {
                        accountViewModel.resetPasswordByPhone(ResetPasswordRequest(destination ?: ""))
                    }
                }
                binding?.resendButton?.isEnabled = false
            }
        }
        startSmsRetriever()
    }

    /**
     * Bound to the description text in initListeners. The resend timer is cancelled so its
     * onFinish no longer updates this screen once it has been popped.
     */
    private fun onBackClick(view: View) {
        findNavController().popBackStack()
        resendTimer?.cancel()
    }

    /**
     * Runs on each rate-limit event. It hides the loading view, locks the submit button and starts
     * the 60-second countdown, whose ticks rewrite the button label and whose finish unlocks the
     * button.
     */
    private fun onCountdownStarted(counterStarted: Void?) {
        startCountdown()
        withBinding {
            loadingView.visibility = View.GONE
            stateButton.isEnabled = false
            stateButton.isClickable = false
            stateButton.setBackgroundResource(R.drawable.state_button_worker_bg)
        }
    }

    /**
     * Each successful start of the SMS Retriever registers a fresh SmsCodeListener with the
     * receiver. A failed start registers nothing.
     */
    private fun startSmsRetriever() {
        context?.let { context ->
            SmsRetriever.getClient(context).also { client ->
                client.startSmsRetriever().addOnSuccessListener {
                    OtpSmsBroadcastReceiver.register(SmsCodeListener(this))
                }
            }
        }
    }

    /**
     * Cancelling the previous timer first keeps two countdowns from writing the same label when
     * rate-limit events repeat. The timer ticks every 1000 ms over 60000 ms, and integer division
     * turns 59400 ms into 59.
     */
    private fun startCountdown() {
        countdownTimer?.cancel()
        countdownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                countdownSecondsLeft = millisUntilFinished / 1000

                // Fragment.getString throws when the fragment is not attached, so ticks after
                // detachment skip the label update.
                if (context != null) {
                    binding?.stateButton?.text = String.format("${getString(R.string.confirm_code_label)} (${countdownSecondsLeft}) ")
                }
            }

            override fun onFinish() {
                // A fragment's context is its host activity. The button is restored only when that
                // host is an AppCompatActivity; otherwise it stays locked.
                val activity = context
                if(activity is AppCompatActivity) {
                    activity.runOnUiThread {
                        withBinding {
                            stateButton.text = getString(R.string.confirm_code_label)
                            stateButton.isEnabled = true
                            stateButton.isClickable = true
                            stateButton.setBackgroundResource(R.drawable.state_button_bg)
                        }
                    }
                }
            }
        }.start()
    }

    /**
     * Passes the message, which may be null, to the request-fail view along with its text and
     * image views.
     */
    private fun showError(errorMessage: String?) {
        withBinding {
            requestFailView.run {
                showRequestFailView(errorTextView, errorImageView, errorMessage)
            }
        }
    }

    // Fills in the code found in the received SMS and submits it.
    class SmsCodeListener(private val fragment: VerifyCodeFragment) : OtpSmsBroadcastReceiver.OtpSuccessListener {
        /**
         * Returns early once the fragment is detached, so no code is filled in or submitted from a
         * screen that is gone.
         */
        override fun onSuccess(message: String) {
            if (!fragment.isAdded) return
            // The pattern needs at least four digits in a row, and because it is greedy it takes
            // the whole first such run. In "Code 12 is 98765", "12" is too short, so "98765" is
            // filled in; group 0 is the whole match.
            val pattern = "[0-9]+\\d{3,10}".toRegex()
            pattern.find(message)?.groups?.firstOrNull()?.value?.let {
                fragment.binding?.verifyCodeEdt?.setText(it)
                fragment.submitCode()
            }
        }
    }

    /**
     * Hides the keyboard, reads the field, and either shows a fixed error for an empty code or
     * sends a verify request for the current type, paired with verificationId.
     */
    private fun submitCode() {
        withBinding {
            requestFailView.run {
                showRequestFailView(errorTextView, errorImageView, "", true)
            }
        }

        activity?.let { KeyboardUtil.hideSoftInput(it) }

        // A null binding or null text is read as an empty code.
        val givenCode = (binding?.verifyCodeEdt?.text ?: "").toString()

        if (givenCode.isNotEmpty()) {
            when (verificationType) {
                VERIFICATION_CATEGORY_EMAIL -> {
                    context?.let { context ->
                        NetworkChecker.isNetworkAvailable(context) {
                            withBinding {
                                loadingView.visibility = View.VISIBLE
                                stateButton.text = ""
                            }
                            accountViewModel.registerByEmailVerify(
                                RegisterVerifyRequest(
                                    verificationId ?: "",
                                    givenCode
                                )
                            )
                        }
                    }
                }
                // Like the email branch, the loading view shows only once the network check
                // has passed.
                VERIFICATION_CATEGORY_PHONE -> {
                    context?.let { context ->
                        NetworkChecker.isNetworkAvailable(context) {
                            withBinding {
                                loadingView.visibility = View.VISIBLE
                                stateButton.text = ""
                                accountViewModel.registerByPhoneVerify(
                                    RegisterVerifyRequest(
                                        verificationId ?: "",
                                        givenCode
                                    )
                                )
                            }
                        }
                    }
                }
                // Unlike the two register branches, the loading view and blank label are set here
                // before the network check runs.
                VERIFICATION_CATEGORY_RESET_BY_EMAIL -> {
                    withBinding {
                        loadingView.visibility = View.VISIBLE
                        stateButton.text = ""
                    }
                    context?.let { context ->
                        NetworkChecker.isNetworkAvailable(context) {
                            accountViewModel.resetPasswordByEmailVerify(
                                ResetPasswordVerifyRequest(
                                    verificationId ?: "",
                                    givenCode
                                )
                            )
                        }
                    }
                }
                VERIFICATION_CATEGORY_RESET_BY_PHONE -> {
                    withBinding {
                        loadingView.visibility = View.VISIBLE
                        stateButton.text = ""
                    }
                    context?.let { context ->
                        NetworkChecker.isNetworkAvailable(context) {
                            accountViewModel.resetPasswordByPhoneVerify(
                                ResetPasswordVerifyRequest(
                                    verificationId ?: "",
                                    givenCode
                                )
                            )
                        }
                    }
                }
            }
        } else showError("کد تایید را وارد کنید.")
    }

    /**
     * Observed on phoneVerifyResult. A non-null id moves to the profile screen with type Phone and
     * that id. A null id falls through to showError, which receives null.
     */
    private fun onPhoneCodeSent(vId: String?) {
        withBinding {
            resendButton.isEnabled = true
            loadingView.visibility = View.GONE
        }

        vId?.let {
            val navDirections = VerifyCodeFragmentDirections.actionVerifyCodeFragmentToFillProfileFragment(
                VERIFICATION_CATEGORY_PHONE, it
            )
            findNavController().safeNavigate(navDirections)
            return
        }

        showError(vId)
    }

    /**
     * Observed on phoneRegistrationResult. A non-null id replaces verificationId, so the next
     * submit pairs with the newest code, and the 60-second resend lock starts again.
     */
    private fun onPhoneCodeResent(vId: String?) {
        withBinding {
            resendButton.isEnabled = true
            loadingView.visibility = View.GONE
        }

        vId?.let {
            verificationId = it
            startResendTimer(60000L)
            return
        }

        showError("خطا رخ داد! لطفا دوباره تلاش کنید.")
    }

    /**
     * Shows the waiting text and hides the resend button, then updates the text once per second.
     * Until the first tick, the text uses whatever resendSecondsLeft last held, which is null on
     * the first call.
     */
    private fun startResendTimer(millisInFuture: Long) {
        withBinding {
            resendDelayTextView.visibility = View.VISIBLE
            resendButton.visibility = View.INVISIBLE
            context?.let {
                resendDelayTextView.text = String.format(it.resources.getString(R.string.wait_for_resend_message), resendSecondsLeft)
            }
        }

        // Cancelling first keeps the calls from onResume and the resend handlers from leaving two
        // timers running.
        resendTimer?.cancel()
        resendTimer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                resendSecondsLeft = millisUntilFinished / 1000
                context?.let {
                    binding?.resendDelayTextView?.text = String.format(
                        it.resources.getString(R.string.wait_for_resend_message),
                        resendSecondsLeft
                    )
                }
            }

            // As with the rate-limit countdown, the resend button comes back only when the host
            // activity is an AppCompatActivity.
            override fun onFinish() {
                val activity = context
                if(activity is AppCompatActivity) {
                    activity.runOnUiThread { showResendButton() }
                }
            }
        }.start()
    }

    private fun showResendButton() {
        withBinding {
            resendDelayTextView.visibility = View.INVISIBLE
            resendButton.visibility = View.VISIBLE
        }
    }

    /**
     * Observed on phoneResetVerifyResult. Note the argument order for the new-password screen: id
     * first, then type, the reverse of the profile screen.
     */
    private fun onPhoneResetPasswordCodeSent(vId: String?) {
        withBinding {
            resendButton.isEnabled = true
            loadingView.visibility = View.GONE
        }

        vId?.let {
            val navDirections = VerifyCodeFragmentDirections.actionVerifyCodeFragmentToSetNewPasswordFragment(
                it, VERIFICATION_CATEGORY_RESET_BY_PHONE
            )
            findNavController().safeNavigate(navDirections)
            return
        }

        showError(vId)
    }

    /**
     * Observed on phoneResetResult. It mirrors onPhoneCodeResent.
     */
    private fun onPhoneResetPasswordCodeResent(vId: String?) {
        withBinding {
            resendButton.isEnabled = true
            loadingView.visibility = View.GONE
        }

        vId?.let {
            verificationId = it
            startResendTimer(60000L)
            return
        }

        showError("خطا رخ داد! لطفا دوباره تلاش کنید.")
    }

    /**
     * Observed on emailVerifyResult. It mirrors onPhoneCodeSent, but passes type Email.
     */
    private fun onEmailCodeSent(vId: String?) {
        withBinding {
            resendButton.isEnabled = true
            loadingView.visibility = View.GONE
        }

        vId?.let {
            val navDirections = VerifyCodeFragmentDirections.actionVerifyCodeFragmentToFillProfileFragment(
                VERIFICATION_CATEGORY_EMAIL, it
            )
            findNavController().safeNavigate(navDirections)
            return
        }

        showError(vId)
    }

    /**
     * Observed on emailRegistrationResult. It mirrors onPhoneCodeResent.
     */
    private fun onEmailCodeResent(vId: String?) {
        withBinding {
            resendButton.isEnabled = true
            loadingView.visibility = View.GONE
        }

        vId?.let {
            verificationId = it
            startResendTimer(60000L)
            return
        }

        showError("خطا رخ داد! لطفا دوباره تلاش کنید.")
    }

    /**
     * Observed on emailResetVerifyResult. It mirrors onPhoneResetPasswordCodeSent, but passes type
     * ResetPasswordByEmail.
     */
    private fun onEmailResetPasswordCodeSent(vId: String?) {
        withBinding {
            resendButton.isEnabled = true
            loadingView.visibility = View.GONE
        }

        vId?.let {
            val navDirections = VerifyCodeFragmentDirections.actionVerifyCodeFragmentToSetNewPasswordFragment(
                it, VERIFICATION_CATEGORY_RESET_BY_EMAIL
            )
            findNavController().safeNavigate(navDirections)
            return
        }

        showError(vId)
    }

    /**
     * Observed on emailResetResult. It mirrors onPhoneResetPasswordCodeResent.
     */
    private fun onEmailResetPasswordCodeResent(vId: String?) {
        withBinding {
            resendButton.isEnabled = true
            loadingView.visibility = View.GONE
        }

        vId?.let {
            verificationId = it
            startResendTimer(60000L)
            return
        }

        showError("خطا رخ داد! لطفا دوباره تلاش کنید.")
    }

    /**
     * Undoes what submitCode set up: it re-enables resend, hides loading, and puts back the button
     * label that submitCode blanked.
     */
    private fun onVerifyFailed(message: String?) {
        withBinding {
            resendButton.isEnabled = true
            showError(message)
            loadingView.visibility = View.GONE
            stateButton.text = getString(R.string.confirm_code_label)
        }
    }

    /**
     * Each LiveData feeds exactly one handler. Passing the fragment as lifecycle owner stops
     * delivery when the fragment is destroyed.
     */
    override fun observeData() {
        accountViewModel.phoneVerifyResult.observe(this) {
            onPhoneCodeSent(it)
        }

        accountViewModel.phoneRegistrationResult.observe(this) {
            onPhoneCodeResent(it)
        }

        accountViewModel.emailVerifyResult.observe(this) {
            onEmailCodeSent(it)
        }

        accountViewModel.emailRegistrationResult.observe(this) {
            onEmailCodeResent(it)
        }

        accountViewModel.phoneResetVerifyResult.observe(this) {
            onPhoneResetPasswordCodeSent(it)
        }

        accountViewModel.phoneResetResult.observe(this) {
            onPhoneResetPasswordCodeResent(it)
        }

        accountViewModel.emailResetVerifyResult.observe(this) {
            onEmailResetPasswordCodeSent(it)
        }

        accountViewModel.emailResetResult.observe(this) {
            onEmailResetPasswordCodeResent(it)
        }

        accountViewModel.errorMessage.observe(this) {
            onVerifyFailed(it)
        }

        // The Void payload carries nothing; the arrival of the event alone starts the lock.
        accountViewModel.rateLimitEvent.observe(this) { it: Void? ->
            onCountdownStarted(it)
        }
    }

    /**
     * Method references need the View parameter, which the handlers leave unused.
     */
    override fun initListeners() {
        binding?.run {
            stateButton.setOnClickListener(::onSubmitClick)
            resendButton.setOnClickListener(::onSendCodeClick)
            descriptionText.setOnClickListener(::onBackClick)
        }
    }

    override fun onResume() {
        super.onResume()

        // Puts back the label that submitCode blanks while a request is loading.
        binding?.stateButton?.text = getString(R.string.confirm_code_label)

        // Restarts the resend timer from the saved seconds, so a pause at 42 seconds resumes with
        // 42000 ms.
        resendSecondsLeft?.let { startResendTimer(it * 1000) }

    }

    override fun onPause() {
        super.onPause()

        // Only the resend timer is paused here; countdownTimer keeps running.
        resendTimer?.cancel()
    }

    /**
     * initViews and the click handlers read these three fields, so they are copied from the
     * navigation arguments here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        verificationId = navArgs.id
        verificationType = navArgs.verifyShape
        destination = navArgs.destination
    }

    /**
     * Compared with the verifyShape navigation argument to pick texts, requests and result
     * handling.
     */
    companion object {
        const val VERIFICATION_CATEGORY_EMAIL = "Email"
        const val VERIFICATION_CATEGORY_PHONE = "Phone"
        const val VERIFICATION_CATEGORY_RESET_BY_PHONE = "ResetPasswordByPhone"
        const val VERIFICATION_CATEGORY_RESET_BY_EMAIL = "ResetPasswordByEmail"
    }
}
