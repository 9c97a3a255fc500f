/*
 * Screen that sends an email password-reset request through a shared AccountViewModel and reacts
 * to what comes back. initViews attaches EmailTextWatcher, so the button follows whether the email
 * field has text. initListeners sends the request on click after hiding the keyboard and passing a
 * network check, then disables the button until a result or error arrives. observeData re-enables
 * the button and either navigates to the help screen with the returned value and the typed email
 * or shows a message; a rate-limit event starts a 60-second resend countdown. A lifecycle observer
 * registered at construction cancels any running countdown on destroy.
 */
package com.lanlania.garlador.authentication_mo.login.resetpassword

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.di.contracts.safeNavigate
import com.garlador.repository.account.model.ResetPasswordRequest
import com.lanlania.garlador.authentication_mo.util.KeyboardUtil
import com.lanlania.garlador.authentication_mo.util.NetworkChecker
import com.lanlania.garlador.authentication_mo.AccountViewModel
import com.lanlania.garlador.authentication_mo.R
import com.lanlania.garlador.authentication_mo.databinding.FragmentPasswordRecoveryByEmailBinding
import com.lanlania.garlador.core.base.BaseBindingFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PasswordRecoveryByEmailFragment :
    BaseBindingFragment<FragmentPasswordRecoveryByEmailBinding>() {

    /**
     * Keeps the one active countdown so a repeated rate-limit event or destruction can cancel it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Whole seconds left, updated on each tick and read only to build the button label.
     */
    private var resendSeconds: Long? = null

    /**
     * The JVM name keeps this property's generated getter from clashing with the overriding
     * getViewModel() function below.
     */
    @get:JvmName("sharedAccountViewModel")
    private val viewModel: AccountViewModel by sharedViewModel()

    override fun getViewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Registered during construction, so the observer exists for the whole lifecycle; without it
     * the countdown would keep ticking after the fragment is destroyed.
     */
    init {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) countDownTimer?.cancel()
        })
    }


    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPasswordRecoveryByEmailBinding
        get() = FragmentPasswordRecoveryByEmailBinding::inflate

    fun fetchData() {}

    fun hasToolbar(): Boolean {
        return false
    }

    override fun observeData() {

        // A non-null result navigates and a null result shows a fixed message. The button is
        // re-enabled in both cases because the click disabled it.
        viewModel.emailResetResult.observe(this) {
            binding?.btnRecovery?.isEnabled = true
            // Read before navigating so the typed address is passed as the third argument.
            val email = binding?.resetPasswordEmailEdt?.text

            it?.let {
                findNavController().safeNavigate(
                    PasswordRecoveryByEmailFragmentDirections.actionEmailPasswordToHelpFragment(
                        it, "ResetPasswordByEmail", email.toString()
                    )
                )
            } ?: run {
                binding?.run {
                    showMessage(
                        messageLayout.messageContainer,
                        messageLayout.messageTextView,
                        "خطا رخ داد! لطفا دوباره تلاش کنید."
                    )
                }
            }


        }
        viewModel.errorMessage.observe(this) {
            binding?.run {
                btnRecovery.isEnabled = true
                showMessage(messageLayout.messageContainer, messageLayout.messageTextView, it)
            }
        }

        viewModel.rateLimitEvent.observe(this) { _: Void? ->
            startResendTimer()
            binding?.btnRecovery?.isEnabled = false
        }


    }

    private fun startResendTimer() {
        // Cancelling first ensures only one countdown runs when rate-limit events repeat.
        countDownTimer?.cancel()
        // 60,000 ms in total with a tick every 1,000 ms.
        countDownTimer = object : CountDownTimer(60 * 1000.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, for example 59,400 ms gives 59.
                resendSeconds = millisUntilFinished / 1000

                // Without a context, getString would throw, so the label update is skipped while
                // the fragment is detached.
                if (context != null) {
                    binding?.btnRecovery?.text = String.format(
                        getString(R.string.resend_code)
                                + " (" + resendSeconds + ") "
                    )
                }
            }

            override fun onFinish() {
                (context as? AppCompatActivity)?.runOnUiThread {
                    binding?.run {
                        btnRecovery.text = getString(R.string.resend_code)
                        btnRecovery.isEnabled = true
                    }
                }
            }
        }.start()
    }

    override fun initListeners() {
        binding?.run {
            toolbar.backImageView.setOnClickListener {
                activity?.onBackPressed()
            }
            binding?.btnRecovery?.setOnClickListener {
                showMessage(
                    messageLayout.messageContainer,
                    messageLayout.messageTextView,
                    "",
                    true
                )
                activity?.let { KeyboardUtil.hideSoftInput(it) }
                val email = resetPasswordEmailEdt.text.toString()
                if (email.isNotEmpty()) {
                    context?.let {
                        // The request is sent and the button disabled only inside this callback,
                        // after the network check passes. The button stays disabled until
                        // emailResetResult or errorMessage re-enables it.
                        NetworkChecker.isNetworkAvailable(it) {
                            viewModel.resetPasswordByEmail(ResetPasswordRequest(email))
                            btnRecovery.isEnabled = false
                        }

                    } ?: run {
                        showMessage(
                            messageLayout.messageContainer,
                            messageLayout.messageTextView,
                            "ایمیل اشتباه است."
                        )
                    }
                } else {
                    // An empty field shows the fixed message and sends no request.
                    showMessage(
                        messageLayout.messageContainer,
                        messageLayout.messageTextView,
                        "ایمیل اشتباه است."
                    )
                }
            }

        }

    }

    override fun initViews() {
        binding?.run {
            // Passing the binding lets the watcher toggle btnRecovery directly.
            resetPasswordEmailEdt.addTextChangedListener(EmailTextWatcher(this))
            toolbar.backImageView.isVisible = true
            // The header card is shown only for a verified account; otherwise it keeps the
            // layout's default visibility.
            if (viewModel.hasVerifiedAccount) {
                headerCard.root.isVisible = true
            }
        }

    }


}
