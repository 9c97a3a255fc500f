/*
 * Drives phone-number registration: the typed number is validated, sent through the
 * activity-shared AccountViewModel, and three view-model streams decide what happens next. A
 * non-null result navigates to code verification, while an error or null result restores the
 * continue button and shows a message. A rate-limit event locks the button behind a 60-second
 * countdown. Every path writes the continue button's text and enabled state, so each one resets or
 * overwrites them. The countdown lives in a field and is cancelled at ON_DESTROY.
 */
package com.lanlania.garlador.authentication_mo.register

import android.os.CountDownTimer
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
import com.lanlania.garlador.utils.extension.hideKeyboard
import com.lanlania.garlador.authentication_mo.AccountViewModel
import com.lanlania.garlador.authentication_mo.databinding.FragmentRegisterByPhoneBinding
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.userkeeper.UserDataKeeper
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RegisterByPhoneFragment : BaseBindingFragment<FragmentRegisterByPhoneBinding>() {

    companion object

    /**
     * Renames the JVM getter so it does not clash with the getViewModel() override below;
     * sharedViewModel scopes the instance to the host activity.
     */
    @get:JvmName("sharedAccountViewModel")
    private val viewModel: AccountViewModel by sharedViewModel()

    /**
     * Raw text from the last continue click; onCodeRequestResult rebuilds the full number from it
     * after the request returns.
     */
    private var phoneNumber: String? = null
    private var resendTimer: CountDownTimer? = null
    private var remainingSeconds: Long? = null

    override fun initListeners() {
        binding?.let { viewBinding -> viewBinding.continueButton.setOnClickListener { onContinueClicked(viewBinding, it) } }
        binding?.toolbar?.backButton?.setOnClickListener { onBackClicked(it) }
        binding?.let { viewBinding -> viewBinding.vpnWarning.setOnClickListener { onEmailOptionClicked(viewBinding, it) } }
        binding?.let { viewBinding -> viewBinding.toolbar.emailOption.setOnClickListener { onSignInOptionClicked(viewBinding, it) } }
    }

    override fun initViews() {
        binding?.let {
            it.phoneNumberEdt.addTextChangedListener(PhoneTextWatcher(it))

            // A missing anonymous user or a null flag counts as no VPN, so the warning keeps its
            // layout visibility.
            val accountProxy = UserDataKeeper.anonymousUserData
            if (accountProxy?.vpnDetected ?: false){
                it.vpnWarning.visibility = View.VISIBLE
            }

            it.toolbar.backButton.visibility = View.VISIBLE
            it.toolbar.emailOption.visibility = View.VISIBLE
            it.toolbar.emailOption.text = getString(R.string.login)

            if (viewModel.hasVerifiedAccount){
                it.accountBanner.root.visibility = View.VISIBLE
            }

            it.phoneNumberEdt.requestFocus()
        }
    }

    fun loadData() {}

    override fun onResume() {
        super.onResume()
        // Restores the label that onContinueClicked blanks during a request and the countdown
        // overwrites.
        binding?.continueButton?.text = getString(R.string.continue_)
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun onContinueClicked(binding: FragmentRegisterByPhoneBinding, view: View) {
        showMessage(
            binding.errorLayout.errorView,
            binding.errorLayout.errorText,
            "",
            true
        )

        activity?.let { hideKeyboard(it) }

        // Kept in the field rather than a local because the result handler needs the same text
        // later.
        phoneNumber = binding.phoneNumberEdt.text.toString()
        if (InputValidator.isPhoneNumberValid(phoneNumber.orEmpty())) {
            context?.let {
                NetworkChecker.isNetworkAvailable(it) {
                    // Runs only inside the callback given to NetworkChecker; the number is the
                    // country-code text followed by the normalized phone, e.g. "+1" plus a
                    // normalized "5551234" gives "+15551234".
                    viewModel.registerByPhone(
                        RegisterRequest(
                            binding.countryCodeText.text.toString() + InputValidator.normalizePhone(
                                phoneNumber.orEmpty()
                            )
                        )
                    )
                    // Blanking the label and disabling the button during the request blocks a
                    // second tap; the observers below undo this.
                    binding.progressBar.visibility = View.VISIBLE
                    binding.continueButton.text = ""
                    binding.continueButton.isEnabled = false
                }
            }
        } else {
            showMessage(
                binding.errorLayout.errorView,
                binding.errorLayout.errorText,
                getString(R.string.invalid_phone_number)
            )
        }
    }

    private fun onErrorMessage(message: String?) {
        binding?.let {
            it.continueButton.isEnabled = true
            showMessage(it.errorLayout.errorView, it.errorLayout.errorText, message)
            it.progressBar.visibility = View.GONE
            it.continueButton.text = getString(R.string.continue_)
        }
    }

    init {
        // Registered in the constructor so the cancel is in place before any timer starts;
        // otherwise a countdown would keep running past the fragment's end.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) resendTimer?.cancel()
        })
    }

    private fun startResendTimer(millisInFuture: Long) {
        // Cancelling first keeps only one countdown writing to the button.
        resendTimer?.cancel()
        resendTimer = ResendCountDownTimer(millisInFuture, this).apply {
            start()
        }
    }

    private fun onCodeRequestResult(result: String?) {
        // Enabled for both outcomes; the non-null branch returns early, so the error below shows
        // only for a null result.
        binding?.continueButton?.isEnabled = true

        result?.let {
            binding?.progressBar?.visibility = View.GONE
            // Passes the result value, the channel string "Phone" and the full number built the
            // same way as in the request.
            findNavController().safeNavigate(RegisterByPhoneFragmentDirections.actionToVerifyCode(it, "Phone", binding?.countryCodeText?.text.toString() + InputValidator.normalizePhone(phoneNumber.orEmpty())))
            return
        }
        binding?.let {
            showMessage(it.errorLayout.errorView, it.errorLayout.errorText, "خطا رخ داد! لطفا دوباره تلاش کنید.")
            it.progressBar.visibility = View.GONE
            it.continueButton.text = getString(R.string.continue_)
        }
    }

    private fun onResendEnabledChanged(signResult: Void?) {
        binding?.let {
            it.progressBar.visibility = View.GONE
            // Counts down 60 seconds, ticking once a second; the button stays disabled until the
            // timer's onFinish re-enables it.
            startResendTimer(60000)
            it.continueButton.isEnabled = false
        }
    }

    private fun onEmailOptionClicked(binding: FragmentRegisterByPhoneBinding, view: View) {
        showMessage(
            binding.errorLayout.errorView,
            binding.errorLayout.errorText,
            "",
            true
        )
        findNavController().safeNavigate(RegisterByPhoneFragmentDirections.actionToRegisterByEmail())
    }

    private fun onSignInOptionClicked(binding: FragmentRegisterByPhoneBinding, view: View) {
        showMessage(
            binding.errorLayout.errorView,
            binding.errorLayout.errorText,
            "",
            true
        )
        findNavController().safeNavigate(RegisterByPhoneFragmentDirections.actionToSignIn())
    }

    override fun observeData() {
        // The three streams map to navigation, error display and the rate-limit countdown
        // respectively.
        viewModel.phoneRegistrationResult.observe(this, ::onCodeRequestResult)
        viewModel.errorMessage.observe(this, ::onErrorMessage)
        viewModel.rateLimitEvent.observe(this, ::onResendEnabledChanged)
    }

    override fun getViewModel() = viewModel

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRegisterByPhoneBinding
        get() = FragmentRegisterByPhoneBinding::inflate

    fun isNavigationEnabled(): Boolean {
        return false
    }

    // Shows the seconds left on the continue button until a new code can be requested.
    private class ResendCountDownTimer(millisInFuture: Long, private val fragment: RegisterByPhoneFragment) :
        CountDownTimer(millisInFuture, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the fraction, so 59,400 ms left shows as 59; the field
            // updates even when the fragment has no context.
            fragment.remainingSeconds = millisUntilFinished / 1000
            if (fragment.context == null) return
            fragment.binding?.continueButton?.text = String.format(
                fragment.getString(R.string.continue_) + " (" + fragment.remainingSeconds + ") ",
                *arrayOf()
            )
        }

        override fun onFinish() {
            (fragment.context as? AppCompatActivity)?.runOnUiThread {
                resetResendButton(fragment)
            }
        }

        private fun resetResendButton(fragment: RegisterByPhoneFragment) {
            fragment.binding?.let {
                it.continueButton.text = fragment.getString(R.string.continue_)
                it.continueButton.isEnabled = true
            }
        }
    }
}
