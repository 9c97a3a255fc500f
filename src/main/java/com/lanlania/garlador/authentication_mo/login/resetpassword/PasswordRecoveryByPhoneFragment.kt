package com.lanlania.garlador.authentication_mo.login.resetpassword

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelStoreOwner
import com.microsoft.clarity.j5.d
import com.microsoft.clarity.ol.j
import com.lanlania.garlador.authentication_mo.AccountViewModel
import com.lanlania.garlador.authentication_mo.databinding.FragmentPasswordRecoveryBinding
import com.lanlania.garlador.core.base.BaseBindingFragment

class PasswordRecoveryByPhoneFragment : BaseBindingFragment<FragmentPasswordRecoveryBinding>() {

    // Shared with the host activity
    private val accountViewModel: AccountViewModel by lazy {
        com.microsoft.clarity.zw.a.a(
            this,
            AccountViewModel::class,
            null,
            { activity as ViewModelStoreOwner },
            null
        )
    }
    private var recoveryType: String? = null
    private var countDownTimer: CountDownTimer? = null
    private var secondsLeft: Long? = null
    private var phoneNumber: String? = null

    companion object

    override fun getViewModel(): AccountViewModel = accountViewModel

    override fun setupViews() {
        binding?.apply {
            resetPasswordPhoneNumberEdt.addTextChangedListener(ResetButtonTextWatcher(this))
            if (accountViewModel.hasVerifiedAccount) {
                verifiedAccountLayout.root.visibility = View.VISIBLE
            }
            toolbar.backButton.visibility = View.VISIBLE
            com.microsoft.clarity.qk.f.a(resetPasswordPhoneNumberEdt, com.microsoft.clarity.xj.f.T0)
        }
    }

    private class ResetButtonTextWatcher(private val binding: FragmentPasswordRecoveryBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // This only checks for non-empty text; the number format is checked on click.
            binding.resendButton.isEnabled = !s.isNullOrEmpty()
        }
    }

    private fun startCountdown() {

        // Runs 60 s with a tick each second; the remaining time is floored to whole seconds, so
        // 59_400 ms left shows 59.
        countDownTimer = object : CountDownTimer(60_000, 1_000) {

            override fun onTick(millisUntilFinished: Long) {
                secondsLeft = millisUntilFinished / 1000
                // The timer can outlive the view, and getString needs an attached context, so
                // ticks after detach skip the label update.
                if (context != null) {
                    binding?.resendButton?.text =
                        String.format("${getString(com.microsoft.clarity.tk.h.K)} ($secondsLeft) ")
                }
            }

            // Undoes the lockout applied on resetSignal by restoring the label, enabled state,
            // clickability and background.
            override fun onFinish() {
                (context as? AppCompatActivity)?.runOnUiThread {
                    binding?.resendButton?.apply {
                        text = getString(com.microsoft.clarity.tk.h.K)
                        isEnabled = true
                        isClickable = true
                        setBackgroundResource(com.microsoft.clarity.tk.c.j)
                    }
                }
            }
        }.start()
    }

    override fun setupListeners() {
        binding?.apply {
            resendButton.setOnClickListener {
                showToast(messageLayout.b_3, messageLayout.c, "", true)
                activity?.let { com.microsoft.clarity.et.a.a(it) }
                phoneNumber = resetPasswordPhoneNumberEdt.text.toString()
                // Numbers failing this check never reach the view model and only show a toast.
                if (com.microsoft.clarity.us.b.d(phoneNumber.toString())) {
                    context?.let { context ->
                        com.microsoft.clarity.et.g.a(context) {
                            accountViewModel.resetPasswordByPhone(
                                com.microsoft.clarity.ai.o(
                                    "${countryCodeTxt.text}${com.microsoft.clarity.us.c.c(phoneNumber)}"
                                )
                            )
                            // Stays disabled until phoneResetResult or message emits, so repeated
                            // taps cannot queue extra requests.
                            resendButton.isEnabled = false
                        }
                    }
                } else {
                    showToast(
                        messageLayout.b_3,
                        messageLayout.c,
                        getString(com.microsoft.clarity.tk.h.q3)
                    )
                }
            }
            toolbar.backButton.setOnClickListener { activity?.onBackPressed() }
        }
    }

    override fun observeViewModel() {
        accountViewModel.phoneResetResult.observe(this) {
            // Re-enabled on any result, because the click handler disables it while a request is
            // pending.
            binding?.resendButton?.isEnabled = true
            // A non-null result opens verification, and a null result only shows a generic error
            // toast.
            it?.let {
                val controller = d.a(this@PasswordRecoveryByPhoneFragment)
                j.a(
                    controller,
                    PasswordRecoveryByPhoneFragmentDirections.actionToVerification(
                        it,
                        "ResetPasswordByPhone",
                        "${binding?.countryCodeTxt?.text.toString()}${com.microsoft.clarity.us.c.c(phoneNumber)}"
                    )
                )
            } ?: binding?.apply {
                showToast(messageLayout.b_3, messageLayout.c, "خطا رخ داد! لطفا دوباره تلاش کنید.")
            }
        }

        accountViewModel.message.observe(this@PasswordRecoveryByPhoneFragment) {
            binding?.apply {
                // A message also ends the pending request, so the button is re-enabled here too.
                resendButton.isEnabled = true
                showToast(messageLayout.b_3, messageLayout.c, it)
            }
        }

        // Each signal starts a new 60 s countdown, and the button stays disabled and unclickable
        // until onFinish.
        accountViewModel.resetSignal.observe(this) {
            startCountdown()
            binding?.apply {
                resendButton.isEnabled = false
                resendButton.isClickable = false
                resendButton.setBackgroundResource(com.microsoft.clarity.tk.c.m)
            }
        }
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentPasswordRecoveryBinding =
        FragmentPasswordRecoveryBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // recoveryType stays null when the "type" argument is absent.
        arguments?.let {
            recoveryType = it.getString("type")
        }
    }
    override fun onBindingReady() { }

    override fun hasToolbar(): Boolean = false
}
