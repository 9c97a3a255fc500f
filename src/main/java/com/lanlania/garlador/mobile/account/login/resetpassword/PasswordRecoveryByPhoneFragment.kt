/*
 * Lets the user ask for a password reset by phone number. On submit, the typed number is checked
 * for being non-empty, stripped of leading zeros, prefixed with the shown country code and sent
 * through the activity-wide AccountViewModel, and the continue button stays disabled while the
 * request is pending. The view model's LiveData streams drive the rest: a returned code opens
 * VerifyCodeFragment, an error message is shown in the closable error area, and a countdown
 * request locks the button for sixty seconds. Every view is reached through findCachedViewById,
 * whose cache lives only as long as the fragment's view.
 */
package com.lanlania.garlador.mobile.account.login.resetpassword

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.hideKeyboard
import com.lanlania.garlador.common.core.extension.runWithContext
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.account.AccountViewModel
import com.lanlania.garlador.mobile.account.country.CountryCodeBottomSheetFragment
import com.lanlania.garlador.mobile.account.register.VerifyCodeFragment
import common.data.remote.api.account.model.dto.ResetPasswordRequest2
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PasswordRecoveryByPhoneFragment : BaseFragment() {
    override fun getLayoutId(): Int? = R.layout.fragment_password_recovery

    /**
     * Koin's sharedViewModel scopes this view model to the host activity, so the country code,
     * picker flag and reset results are shared with the activity's other fragments.
     */
    private val viewModel by sharedViewModel<AccountViewModel>()

    /**
     * Holds the raw input text saved at submit time; onCodeRequestResult normalizes it again to
     * build the contact info.
     */
    private var phoneNumber: String? = null

    private var type: String? = null

    private var countdownTimer: CountDownTimer? = null
    /**
     * Whole seconds left in the running countdown, rewritten on every tick and shown in the button
     * label.
     */
    private var secondsLeft: Long? = null

    /**
     * Keyed by view id; only non-null lookups are stored, and onDestroyView empties it.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    companion object {
        // The value is stored under the "type" key that onCreate reads back, and as fragment
        // arguments it is kept when the fragment is recreated.
        fun newInstance(mType: String): PasswordRecoveryByPhoneFragment {
            return PasswordRecoveryByPhoneFragment().apply {
                val args = Bundle()
                args.putString("type", mType)
                arguments = args
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            type = args.getString("type")
        }

    }

    override fun initViews() {
        // The layout is made visible only when the view model flag is set; the !! throws if the
        // layout has no such view.
        if (viewModel.isCountryPickerVisible)
            findCachedViewById(ViewIds.countryCodeLayout)!!.visibility = View.VISIBLE

        (findCachedViewById(ViewIds.backButton) as ImageButton).visibility = View.VISIBLE
    }

    override fun setupListeners() {
        (findCachedViewById(ViewIds.continueButton) as Button)
            .setOnClickListener(::onSubmitClick)
        (findCachedViewById(ViewIds.backButton) as ImageButton)
            .setOnClickListener(::onBackClick)
        (findCachedViewById(ViewIds.countryCodeText) as TextView)
            .setOnClickListener(::onCountryClick)
    }


    private fun onSubmitClick(view: View) {
        showClosableError(
            findCachedViewById(ViewIds.errorLayout) as ConstraintLayout?,
            findCachedViewById(ViewIds.errorMessageText) as TextView?,
            findCachedViewById(ViewIds.errorCloseButton) as ImageButton?,
            "",
            true
        )
        activity?.hideKeyboard()
        // This is stored before validation, so phoneNumber can hold empty text.
        phoneNumber = (findCachedViewById(ViewIds.phoneNumberInput) as EditText).text.toString()
        // This check must come before normalizePhone, because first() throws
        // NoSuchElementException on an empty string.
        if ((findCachedViewById(ViewIds.phoneNumberInput) as EditText).text.isNotEmpty()
        ) {
            // Example: input "09121234567" becomes "9121234567", and with "+98" shown the request
            // carries "+989121234567".
            normalizePhone((findCachedViewById(ViewIds.phoneNumberInput) as EditText).text.toString())?.let { phone ->
                context?.runWithContext {
                    viewModel.requestPasswordReset(
                        ResetPasswordRequest2(
                            phoneNumber = "${(findCachedViewById(ViewIds.countryCodeText) as TextView?)?.text}$phone"
                        ))
                    (findCachedViewById(ViewIds.continueButton) as Button).isEnabled = false

                }
            } ?: run {
                showClosableError(
                    findCachedViewById(ViewIds.errorLayout) as ConstraintLayout?,
                    findCachedViewById(ViewIds.errorMessageText) as TextView?,
                    findCachedViewById(ViewIds.errorCloseButton) as ImageButton?,
                    "شماره تلفن همراه اشتباه است."
                )
            }

        } else {

            // Empty input shows the same fixed message as an invalid number and sends nothing.
            showClosableError(
                findCachedViewById(ViewIds.errorLayout) as ConstraintLayout?,
                findCachedViewById(ViewIds.errorMessageText) as TextView?,
                findCachedViewById(ViewIds.errorCloseButton) as ImageButton?,
                "شماره تلفن همراه اشتباه است."
            )
        }

    }


    override fun initData() {
    }

    private fun onBackClick(view: View?) {
        activity?.onBackPressed()
    }


    private fun onCountryClick(view: View) {
        val dialog = CountryCodeBottomSheetFragment(onCountryPicked = {

        })
        // The dialog is shown through childFragmentManager, so this fragment owns it.
        dialog.show(childFragmentManager, dialog.tag)
    }

    // Strips a leading "00" or a single leading "0" from the phone number.
    private fun normalizePhone(phone: String): String {
        var mPhone = phone
        // getOrNull(1) keeps a one-character input such as "0" from throwing; it falls through to
        // the next check and becomes an empty string.
        if (mPhone.first() == '0' && mPhone.getOrNull(1) == '0') {
            return mPhone.substring(2, mPhone.lastIndex + 1)
        }
        if (mPhone.first() == '0')
            mPhone = mPhone.substring(1, mPhone.lastIndex + 1)
        return mPhone
    }


    /**
     * Each observer is bound to the fragment's own lifecycle through this.
     */
    override fun setupObservers() {
        viewModel.countryCode()
            .observe(this, Observer(::onCountryCodeChanged))

        viewModel.codeSent()
            .observe(this, Observer(::onCodeRequestResult))
        viewModel.errorMessage()
            .observe(this, Observer(::onCodeRequestError))
        viewModel.countdownRequested()
            .observe(this, Observer(::onCountdownRequested))

    }

    /**
     * A non-null value is taken as the verification code and opens VerifyCodeFragment; null shows
     * a fixed generic error. In both cases the button is re-enabled first.
     */
    private fun onCodeRequestResult(it: String?) {
        (findCachedViewById(ViewIds.continueButton) as Button).isEnabled = true
        it?.let {
                showFragment( VerifyCodeFragment.newInstance(
                    verificationCode = it,
                    verifyType = VerifyCodeFragment.VerifyType.ResetPasswordByPhone.name,
                    contactInfo = "${(findCachedViewById(ViewIds.countryCodeText) as TextView?)?.text}${phoneNumber?.let(::normalizePhone)}"
                )
            )
        } ?: run {
            showClosableError(
                findCachedViewById(ViewIds.errorLayout) as ConstraintLayout?,
                findCachedViewById(ViewIds.errorMessageText) as TextView?,
                findCachedViewById(ViewIds.errorCloseButton) as ImageButton?,
                "خطا رخ داد! لطفا دوباره تلاش کنید."
            )
        }

    }

    /**
     * The view model's message goes straight to the error area and may be null.
     */
    private fun onCodeRequestError(it: String?) {
        (findCachedViewById(ViewIds.continueButton) as Button).isEnabled = true
        showClosableError(
            findCachedViewById(ViewIds.errorLayout) as ConstraintLayout?,
            findCachedViewById(ViewIds.errorMessageText) as TextView?,
            findCachedViewById(ViewIds.errorCloseButton) as ImageButton?,
            it
        )
    }

    /**
     * Locks the button: disabled, not clickable and gray. Only onFinish in startCountdown restores
     * it.
     */
    private fun onCountdownRequested(unit: Void?) {
        startCountdown()
        (findCachedViewById(ViewIds.continueButton) as Button).isEnabled = false
        (findCachedViewById(ViewIds.continueButton) as Button).isClickable = false
        (findCachedViewById(ViewIds.continueButton) as Button).setBackgroundResource(R.drawable.button_background_gray9_press_gray8)
    }

    /**
     * Codes arrive without a plus sign: "98" shows as "+98", and this text is what submit puts in
     * front of the phone number.
     */
    private fun onCountryCodeChanged(code: String) {
        (findCachedViewById(ViewIds.countryCodeText) as TextView)
            .text = "+$code"
    }
    private fun startCountdown(){
        // Cancelling the old timer keeps a single countdown running if countdownRequested fires
        // again.
        countdownTimer?.cancel()
        // This runs 60000 ms in 1000 ms ticks. A tick with 59400 ms left shows 59, because integer
        // division drops the remainder.
        countdownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                secondsLeft = millisUntilFinished / 1000
                // The label update is skipped when no context is attached, because getString needs
                // one.
                context?.let {
                    (findCachedViewById(ViewIds.continueButton) as Button?)?.text =
                        String.format(getString(R.string.continue_registering) + " (${secondsLeft}) ")
                }
            }

            // The button is restored only when the context is an AppCompatActivity, and
            // runOnUiThread keeps the view changes on the main thread.
            override fun onFinish() {
                (context as? AppCompatActivity)?.runOnUiThread {
                    (findCachedViewById(ViewIds.continueButton) as Button?)?.text =
                        getString(R.string.continue_registering)
                    (findCachedViewById(ViewIds.continueButton) as Button?)?.isEnabled = true
                    (findCachedViewById(ViewIds.continueButton) as Button?)?.isClickable = true
                    (findCachedViewById(ViewIds.continueButton) as Button?)
                        ?.setBackgroundResource(R.drawable.button_background_blue_press_gray)
                }
            }

        }
        countdownTimer?.start()
    }

    override fun handleBackPress(): Boolean = false

    // Looks a view up once and keeps it for later calls until the view is destroyed.
    fun findCachedViewById(id: Int): View? {
        // A lookup that finds nothing is not cached, so it is tried again on each call.
        viewCache[id]?.let { return it }
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }


    override fun onDestroy() {
        // The timer is cancelled only here, so it can tick after the view is gone. Lookups then
        // return null, and the nullable casts skip the updates.
        countdownTimer?.cancel()
        countdownTimer = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After clearing, the next view hierarchy gets fresh lookups instead of references to
        // destroyed views.
        viewCache.clear()
    }
}
