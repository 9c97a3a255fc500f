/*
 * Runs a password-recovery screen where the user enters a phone number and asks for a reset code.
 * initViews wires a text watcher that enables the submit button only while the field has text.
 * initListeners validates the number, checks the network and calls resetPasswordByPhone on the
 * activity-shared AccountViewModel, with the country code prefixed. observeData reacts to three
 * view-model streams: a reset result navigates to verification, an error shows a message, and a
 * rate-limit event locks the button behind a 60-second countdown. countDownTimer is shared by
 * startCountdown and a lifecycle observer that cancels it on destroy.
 */
package com.lanlania.garlador.authentication_mo.login.resetpassword

import android.os.Bundle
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
import com.garlador.repository.account.model.ResetPasswordRequest
import com.lanlania.garlador.authentication_mo.util.NetworkChecker
import com.lanlania.garlador.common.core.InputValidator
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.utils.extension.hideKeyboard
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import com.lanlania.garlador.authentication_mo.AccountViewModel
import com.lanlania.garlador.authentication_mo.databinding.FragmentPasswordRecoveryBinding
import com.lanlania.garlador.core.base.BaseBindingFragment

class PasswordRecoveryByPhoneFragment : BaseBindingFragment<FragmentPasswordRecoveryBinding>() {

    // Shared with the host activity
    private val accountViewModel: AccountViewModel by sharedViewModel()
    private var recoveryType: String? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Whole seconds remaining, rewritten on each tick and shown in the button label.
     */
    private var secondsLeft: Long? = null
    /**
     * Captured when the button is clicked and read again in observeData, so navigation uses the
     * number that was last submitted.
     */
    private var phoneNumber: String? = null

    companion object {}

    override fun getViewModel(): AccountViewModel = accountViewModel

    override fun initViews() {
        binding?.apply {
            resetPasswordPhoneNumberEdt.addTextChangedListener(ResetButtonTextWatcher(this))
            if (accountViewModel.hasVerifiedAccount) {
                verifiedAccountLayout.root.visibility = View.VISIBLE
            }
            toolbar.backButton.visibility = View.VISIBLE
            resetPasswordPhoneNumberEdt.requestFocus()
        }
    }

    /**
     * Checks only for emptiness; the phone format is validated later, in the click handler.
     */
    private class ResetButtonTextWatcher(private val binding: FragmentPasswordRecoveryBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            binding.resendButton.isEnabled = !s.isNullOrEmpty()
        }
    }

    private fun startCountdown() {

        // Cancelling first means a repeated rate-limit event restarts the count from 60 instead of
        // leaving two timers writing the same label.
        countDownTimer?.cancel()
        // Runs for 60_000 ms and ticks every 1_000 ms. For example, millisUntilFinished of 45_300
        // gives secondsLeft 45, and the label becomes the continue_ text followed by "(45)".
        countDownTimer = object : CountDownTimer(60_000, 1_000) {

            override fun onTick(millisUntilFinished: Long) {
                secondsLeft = millisUntilFinished / 1000
                // getString needs an attached context, so ticks that arrive after detachment skip
                // the label update.
                if (context != null) {
                    binding?.resendButton?.text =
                        String.format("${getString(R.string.continue_)} ($secondsLeft) ")
                }
            }

            override fun onFinish() {
                (context as? AppCompatActivity)?.runOnUiThread {
                    binding?.resendButton?.apply {
                        text = getString(R.string.continue_)
                        isEnabled = true
                        isClickable = true
                        setBackgroundResource(R.drawable.state_button_bg)
                    }
                }
            }
        }.start()
    }

    override fun initListeners() {
        binding?.apply {
            resendButton.setOnClickListener {
                showMessage(messageLayout.container, messageLayout.messageTxt, "", true)
                activity?.let { hideKeyboard(it) }
                phoneNumber = resetPasswordPhoneNumberEdt.text.toString()
                // Validation runs on the raw text; the number is normalized only when the request
                // is built.
                if (InputValidator.isPhoneNumberValid(phoneNumber.toString())) {
                    context?.let { context ->
                        NetworkChecker.isNetworkAvailable(context) {
                            // Runs only when NetworkChecker invokes the callback. The request
                            // carries the country code text directly followed by the normalized
                            // number.
                            accountViewModel.resetPasswordByPhone(
                                ResetPasswordRequest(
                                    "${countryCodeTxt.text}${InputValidator.normalizePhone(phoneNumber.orEmpty())}"
                                )
                            )
                            // Stays disabled until the result or error observer re-enables it,
                            // which blocks duplicate submissions while a request is pending.
                            resendButton.isEnabled = false
                        }
                    }
                } else {
                    showMessage(
                        messageLayout.container,
                        messageLayout.messageTxt,
                        getString(R.string.invalid_phone_number)
                    )
                }
            }
            toolbar.backButton.setOnClickListener { activity?.onBackPressed() }
        }
    }

    override fun observeData() {
        // Every emission re-enables the button. A non-null result is passed to verification with
        // the "ResetPasswordByPhone" tag and the full number; a null result shows a fixed error
        // message instead.
        accountViewModel.phoneResetResult.observe(this) {
            binding?.resendButton?.isEnabled = true
            it?.let {
                val controller = findNavController()
                controller.safeNavigate(
                    PasswordRecoveryByPhoneFragmentDirections.actionToVerification(
                        it,
                        "ResetPasswordByPhone",
                        "${binding?.countryCodeTxt?.text.toString()}${InputValidator.normalizePhone(phoneNumber.orEmpty())}"
                    )
                )
            } ?: binding?.apply {
                showMessage(messageLayout.container, messageLayout.messageTxt, "خطا رخ داد! لطفا دوباره تلاش کنید.")
            }
        }

        // Errors from the view model also re-enable the button, so the user can retry.
        accountViewModel.errorMessage.observe(this@PasswordRecoveryByPhoneFragment) {
            binding?.apply {
                resendButton.isEnabled = true
                showMessage(messageLayout.container, messageLayout.messageTxt, it)
            }
        }

        // The event carries no payload (Void?); only the emission itself matters. Clickable is
        // also cleared because the text watcher may set isEnabled back to true while the countdown
        // runs.
        accountViewModel.rateLimitEvent.observe(this) { _: Void? ->
            startCountdown()
            binding?.apply {
                resendButton.isEnabled = false
                resendButton.isClickable = false
                resendButton.setBackgroundResource(R.drawable.state_button_worker_bg)
            }
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPasswordRecoveryBinding
        get() = FragmentPasswordRecoveryBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Read from the "type" argument when the fragment is created.
            recoveryType = it.getString("type")
        }
    }
    override fun onBindingReady() { }

    init {
        // Registered on the fragment lifecycle so the timer stops at ON_DESTROY and its callbacks
        // no longer touch the binding afterwards.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) countDownTimer?.cancel()
        })
    }

    fun hasToolbar(): Boolean = false
}
