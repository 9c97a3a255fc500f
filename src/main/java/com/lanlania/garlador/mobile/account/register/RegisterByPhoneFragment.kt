/*
 * Runs phone-number registration. The continue button strips leading zeros from the typed number,
 * puts the displayed country code in front and asks the shared AccountViewModel to send a code,
 * then shows a spinner and disables the button. Observers on the view model undo that busy state
 * when a request id, an error or a countdown request arrives. A request id opens
 * VerifyCodeFragment with the same full number, and a countdown request locks the button for 60
 * seconds through ResendCountDownTimer. Views are reached through findCachedView, whose cache is
 * cleared in onDestroyView, and the timer is cancelled in onDestroy.
 */
package com.lanlania.garlador.mobile.account.register

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import core.data.remote.api.service.auth.model.SendCodeRequest
import core.data.remote.api.service.config.AuthServiceHolder
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.hideKeyboard
import com.lanlania.garlador.common.core.extension.runWithContext
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.account.AccountViewModel
import com.lanlania.garlador.mobile.account.country.CountryCodeBottomSheetFragment
import com.lanlania.garlador.mobile.account.login.LoginByPhoneFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RegisterByPhoneFragment : BaseFragment() {
    private val viewModel by sharedViewModel<AccountViewModel>()
    private var countDownTimer: CountDownTimer? = null
    /**
     * Written on each tick by ResendCountDownTimer, which is why it is internal rather than
     * private, and null until the first tick.
     */
    internal var remainingSeconds : Long? = null
    /**
     * Holds the raw field text from the last continue click, so the success observer can rebuild
     * the number it passes to VerifyCodeFragment.
     */
    private var enteredPhone: String? = null
    override fun getLayoutId(): Int? = R.layout.fragment_register_by_phone
    override fun initViews() {

        val vpnStatus = AuthServiceHolder.service.currentVpnStatus()

        // A null status counts as no VPN, so the email-registration link keeps whatever visibility
        // the layout gives it.
        if(vpnStatus?.vpnDetected==true){
            findCachedView<TextView>(ViewIds.registerByEmailText)!!.visibility=View.VISIBLE
        }
        findCachedView<ImageButton>(ViewIds.backButton)!!.visibility = View.VISIBLE
        findCachedView<TextView>(ViewIds.loginText)!!.visibility = View.VISIBLE
        findCachedView<TextView>(ViewIds.loginText)!!.text = getString(R.string.login)
        if(viewModel.isRestricted()){
            findCachedView<View>(ViewIds.restrictionNotice)!!.visibility = View.VISIBLE
        }
    }

    override fun setupListeners() {
        findCachedView<Button>(ViewIds.continueButton)!!.setOnClickListener {
        showClosableError(findCachedView<ConstraintLayout>(ViewIds.errorLayout)!!, findCachedView<TextView>(ViewIds.errorText)!!, findCachedView<ImageButton>(ViewIds.errorCloseButton)!!,"",true)
            activity?.hideKeyboard()
            // Saved before the emptiness check, so an empty field also overwrites the previous
            // value.
            enteredPhone = findCachedView<EditText>(ViewIds.phoneInput)?.text.toString()
            if (findCachedView<EditText>(ViewIds.phoneInput)?.text?.isNotEmpty() == true ) {
                findCachedView<EditText>(ViewIds.phoneInput)?.text.toString().stripLeadingZeros()?.let { phone ->
                    context?.let {
                        it.runWithContext {
                            viewModel.sendCode(
                                SendCodeRequest(
                                    (findCachedView<TextView>(ViewIds.countryCodeText)?.text?.toString()).toString() + phone
                                )
                            )
                            // This busy state is undone only by the sendCodeResult, errorMessage
                            // or countdownRequest observers.
                            findCachedView<ProgressBar>(ViewIds.progressBar)!!.visibility = View.VISIBLE
                            findCachedView<Button>(ViewIds.continueButton)!!.text = ""
                            findCachedView<Button>(ViewIds.continueButton)!!.isEnabled=false
                        }
                    }
                } ?: showClosableError(
                    findCachedView<ConstraintLayout>(ViewIds.errorLayout)!!,
                    findCachedView<TextView>(ViewIds.errorText)!!,
                    findCachedView<ImageButton>(ViewIds.errorCloseButton)!!,
                    "شماره تلفن همراه اشتباه است."
                )

            } else
                showClosableError(
                    findCachedView<ConstraintLayout>(ViewIds.errorLayout)!!,
                    findCachedView<TextView>(ViewIds.errorText)!!,
                    findCachedView<ImageButton>(ViewIds.errorCloseButton)!!,
                    "شماره تلفن همراه اشتباه است."
                )
        }

        findCachedView<TextView>(ViewIds.countryCodeText)!!.setOnClickListener {
            // The chosen code is not read here, so the label changes only through the countryCode
            // observer.
            CountryCodeBottomSheetFragment { /* selection is ignored here */ }
                .also { it.show(parentFragmentManager, it.tag) }
        }



        findCachedView<ImageButton>(ViewIds.backButton)!!.setOnClickListener {
            activity?.onBackPressed()
        }
        findCachedView<TextView>(ViewIds.registerByEmailText)!!.setOnClickListener {
        showClosableError(findCachedView<ConstraintLayout>(ViewIds.errorLayout)!!, findCachedView<TextView>(ViewIds.errorText)!!, findCachedView<ImageButton>(ViewIds.errorCloseButton)!!,"",true)

            showFragment(RegisterByEmailFragment.newInstance())
        }

        findCachedView<TextView>(ViewIds.loginText)!!.setOnClickListener {
        showClosableError(findCachedView<ConstraintLayout>(ViewIds.errorLayout)!!, findCachedView<TextView>(ViewIds.errorText)!!, findCachedView<ImageButton>(ViewIds.errorCloseButton)!!,"",true)
            showFragment(LoginByPhoneFragment.newInstance())
        }
    }

    override fun onResume() {
        super.onResume()
        // Restores the plain label each time the fragment resumes; a countdown that is still
        // running writes its own label again on its next tick.
        findCachedView<Button>(ViewIds.continueButton)!!.text = getString(R.string.continue_registering)
    }

    override fun setupObservers() {

        // Prefixes "+", so a code of 44 shows as "+44", and that text is both sent in
        // SendCodeRequest and passed to VerifyCodeFragment.
        viewModel.countryCode().observe(this) { code ->
            findCachedView<TextView>(ViewIds.countryCodeText)?.text = "+$code"
        }


        // The button is re-enabled, its label restored and the spinner hidden before the null
        // check, so it is usable again on both success and failure.
        viewModel.sendCodeResult().observe(this) { requestId ->
            findCachedView<Button>(ViewIds.continueButton)!!.setEnabled(true)
            findCachedView<ProgressBar>(ViewIds.progressBar)!!.visibility  = View.GONE
            findCachedView<Button>(ViewIds.continueButton)!!.text = getString(R.string.continue_registering)
            // A null request id means the call gave no id, so the user gets the generic error
            // instead of moving on to verification.
            requestId?.let {
                showFragment(
                    VerifyCodeFragment.newInstance(
                        requestId, VerifyCodeFragment.VerifyType.Phone.name,
                        "${findCachedView<TextView>(ViewIds.countryCodeText)?.text}${enteredPhone?.stripLeadingZeros()}"
                    )
                )
            } ?: showClosableError(findCachedView<ConstraintLayout>(ViewIds.errorLayout)!!,findCachedView<TextView>(ViewIds.errorText)!!,findCachedView<ImageButton>(ViewIds.errorCloseButton)!!, "خطا رخ داد! لطفا دوباره تلاش کنید.")

        }


        // Same reset as the success path, with the view model's message shown in the error panel.
        viewModel.errorMessage().observe(this) { error ->
            findCachedView<Button>(ViewIds.continueButton)!!.setEnabled(true)
            showClosableError(findCachedView<ConstraintLayout>(ViewIds.errorLayout)!!,findCachedView<TextView>(ViewIds.errorText)!!,findCachedView<ImageButton>(ViewIds.errorCloseButton)!!, error)
            findCachedView<ProgressBar>(ViewIds.progressBar)!!.visibility = View.GONE
            findCachedView<Button>(ViewIds.continueButton)!!.text = getString(R.string.continue_registering)

        }

        viewModel.countdownRequest().observe(this) {
            findCachedView<ProgressBar>(ViewIds.progressBar)!!.visibility = View.GONE
            // 60000 ms at the timer's 1000 ms step gives about 60 ticks before onFinish re-enables
            // the button.
            startCountdown(60000)
            findCachedView<Button>(ViewIds.continueButton)!!.isEnabled=false
            findCachedView<Button>(ViewIds.continueButton)!!.isClickable=false
            // The gray background and disabled state last until ResendCountDownTimer.onFinish
            // restores them.
            findCachedView<Button>(ViewIds.continueButton)!!.setBackgroundResource(R.drawable.button_background_gray9_press_gray8)
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed view hierarchy, so keeping them would hand back
        // detached views after the view is recreated.
        clearViewCache()
    }

    override fun onDestroy() {
        // Cancelled here so a running timer stops writing into this fragment once it is gone.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }
    override fun initData() {
    }

    /**
     * Removes at most two leading zeros: "0012" gives "12", "0912" gives "912", "000" gives "0"
     * and "912" stays as it is. first() needs a non-empty string, and the continue listener calls
     * this only after its isNotEmpty check.
     */
    private fun String.stripLeadingZeros(): String {
        return when {
            this.first() == '0' && this.getOrNull(1) == '0' -> {
                this.substring(2)
            }
            this.first() == '0' -> {
                this.substring(1)
            }
            else -> this
        }
    }

    private fun startCountdown(millis: Long) {
        // Cancels any earlier timer first, so only one countdown updates the button at a time.
        countDownTimer?.cancel()
        countDownTimer = ResendCountDownTimer(millis, this).start()
    }
    companion object {
        fun createInstance() = RegisterByPhoneFragment().apply {
            arguments = Bundle().apply {

            }
        }
    }

    override fun handleBackPress(): Boolean = false

    /**
     * Maps view ids to views found in the current view hierarchy.
     */
    private val viewCache = mutableMapOf<Int, View>()

    // Looks the view up in the fragment's view only once and keeps hits in the cache
    fun <T: View> findCachedView(id: Int):T?  {
        var cachedView = viewCache[id]
        if (cachedView == null) {
            // A miss is not cached, and null comes back while the fragment has no view, so a later
            // call after the view exists still finds it.
            cachedView = view?.findViewById<View>(id) ?: return null
            viewCache[id] = cachedView
        }
        @Suppress("UNCHECKED_CAST")
        return cachedView as T
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

}
