/*
 * Runs the phone-number login screen: it checks the entered number and password, sends a login
 * request through the shared AccountViewModel, and reacts to its results. The view model drives
 * the screen through four LiveData streams: country code, login result, error message and login
 * lock. The login button is disabled while a request is in flight and is re-enabled by the result
 * or error observers. A lock emission instead disables it behind a one-minute CountDownTimer that
 * counts down on the button label and restores it when finished. Help, support and toolbar actions
 * navigate elsewhere, choosing a VPN-specific route when the stored anonymous user data reports a
 * detected VPN.
 */
package com.lanlania.garlador.authentication_mo.login

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputLayout
import com.lanlania.garlador.mobile.R
import com.microsoft.clarity.directions.LoginByPhoneFragmentDirections
import com.microsoft.clarity.extensions.hideKeyboard
import com.microsoft.clarity.extensions.safeExecute
import com.microsoft.clarity.extensions.showStartIcon
import com.microsoft.clarity.formatter.addPhoneNumberFormatter
import com.microsoft.clarity.model.LoginRequest
import com.microsoft.clarity.navigation.safeNavigate
import com.microsoft.clarity.v4.d
import com.microsoft.clarity.validation.InputValidator
import com.microsoft.clarity.validation.PhoneNumberFormatter
import com.lanlania.garlador.authentication_mo.AccountViewModel
import com.lanlania.garlador.authentication_mo.country.CountryCodeBottomSheetFragment
import com.lanlania.garlador.core.base.BaseFragment
import com.lanlania.garlador.userkeeper.UserDataKeeper
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Views are bound in initViews before clickListeners uses arrowBackImage and toolbarActionButton,
 * so that order must be kept.
 */
class LoginByPhoneFragment : BaseFragment() {

    private lateinit var errorLayout: ConstraintLayout
    private lateinit var errorMessageText: TextView
    private lateinit var arrowBackImage: ImageButton
    private lateinit var toolbarActionButton: TextView
    private val accountViewModel: AccountViewModel by sharedViewModel()
    /**
     * Whole seconds left on the lock, truncated, e.g. 59500 ms left gives 59; it is only written
     * and read inside onTick.
     */
    private var countdownSeconds: Long? = null
    /**
     * Holds at most one live timer: startCountdown cancels the previous one, and onDestroy cancels
     * it so no ticks arrive after the fragment is gone.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun layoutResId(): Int? = R.layout.fragment_login_by_phone

    override fun isFullScreen() = false

    override fun initViews() {
        errorLayout = requireView().findViewById(R.id.errorLayout)
        errorMessageText = requireView().findViewById(R.id.errorMessageTxt)
        arrowBackImage = requireView().findViewById(R.id.arrowBackImg)
        toolbarActionButton = requireView().findViewById(R.id.toolbarActionBtn)
        setTransitionAnimation(
            0,
            arrowBackImage,
            toolbarActionButton
        )
        toolbarActionButton.setText(getString(R.string.toolbar_action))

        // When the view model reports no notice, the notice layout keeps whatever visibility the
        // layout file gives it.
        if(accountViewModel.isNoticeVisible()) requireView().findViewById<View>(R.id.noticeLayout).visibility = View.VISIBLE

        requireView().findViewById<TextInputLayout>(R.id.tilLoginByPhonePass)?.endIconTintList = ColorStateList.valueOf(
            Color.WHITE
        )

        // The formatter's watcher is stored under this tag so it can be removed later
        requireView().findViewById<EditText>(R.id.edtLoginByPhoneNumber)
            .addPhoneNumberFormatter(R.id.phoneTextWatcherTag)
    }

    override fun initData() {}

    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    override fun clickListeners() {
        requireView().findViewById<Button>(R.id.btnLoginByPhone).setOnClickListener {
            onLoginClicked()
        }

        requireView().findViewById<TextView>(R.id.txtCountryCode).setOnClickListener {
            onCountryCodeClicked()
        }

        arrowBackImage.setOnClickListener {
            onBackClicked()
        }

        requireView().findViewById<Button>(R.id.btnLoginHelp).setOnClickListener {
            onVpnCheckClicked()
        }

        requireView().findViewById<Button>(R.id.btnSupport).setOnClickListener {
            onSupportClicked()
        }

        toolbarActionButton.setOnClickListener { onToolbarActionClicked() }

        // The start icon shows only while the password field holds text, and hides again once it
        // is emptied.
        requireView().findViewById<AppCompatEditText>(R.id.edtLoginByPhonePass)?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                view
                    ?.findViewById<TextInputLayout>(R.id.tilLoginByPhonePass)
                    ?.showStartIcon(!s.isNullOrEmpty())
            }
        })
    }

    override fun subscribeObservers() {
        // The country code arrives without a plus sign, and this observer adds it for display;
        // onLoginClicked later reads that displayed text, plus included, as the request prefix.
        accountViewModel.countryCode().observe(this) { countryCode ->
            requireView().findViewById<TextView>(R.id.txtCountryCode).text = "+" + countryCode
            if (countryCode == "98") {
                requireView().findViewById<EditText>(R.id.edtLoginByPhoneNumber)
                    .addPhoneNumberFormatter(R.id.phoneTextWatcherTag)
            } else {
                // Other countries: drop the Iranian formatter and only limit the length
                requireView().findViewById<EditText>(R.id.edtLoginByPhoneNumber)
                    .apply {
                        removeTextChangedListener(getTag(R.id.phoneTextWatcherTag) as TextWatcher?)
                        // setFilters replaces every existing filter, so the field ends up with
                        // only the 11-character limit.
                        setFilters(arrayOf(InputFilter.LengthFilter(11)))
                    }
            }
        }

        // A null result counts as a failure and shows a generic error; a non-null result is handed
        // back to the view model.
        accountViewModel.loginResult().observe(this) {
            requireView().findViewById<Button>(R.id.btnLoginByPhone).isEnabled = true
            if (it != null) accountViewModel.onLoginSucceeded(it)
            else showError(errorLayout, errorMessageText, "خطا رخ داد! لطفا دوباره تلاش کنید.")
        }

        accountViewModel.errorMessage().observe(this) {
            requireView().findViewById<Button>(R.id.btnLoginByPhone).isEnabled = true
            showError(errorLayout, errorMessageText, it)
        }

        // Lock the login button for one minute
        accountViewModel.loginLocked().observe(this) {
            // Each lock emission restarts the full 60000 ms countdown, even if one is already
            // running.
            startCountdown(60000)
            requireView().findViewById<Button>(R.id.btnLoginByPhone).apply {
                isEnabled = false
                isClickable = false
                setBackgroundResource(R.drawable.bg_button_disabled)
            }
        }
    }

    /**
     * Clears any shown error first, then checks the phone number before the password, so an
     * invalid number is reported even when the password is also invalid.
     */
    private fun onLoginClicked() {
        showError(errorLayout, errorMessageText, "", true)
        activity?.hideKeyboard()
        val phoneNumber = requireView().findViewById<EditText>(R.id.edtLoginByPhoneNumber).text.toString()
        val verificationCode = requireView().findViewById<AppCompatEditText>(R.id.edtLoginByPhonePass)?.text.toString()
        val isPhoneNumberValid = InputValidator.isPhoneNumberValid(phoneNumber)
        val isVerificationCodeValid = InputValidator.isPasswordValid(verificationCode)

        if (isPhoneNumberValid) {
            if (isVerificationCodeValid) {
                context?.safeExecute {
                    accountViewModel.login(
                        LoginRequest(
                            requireView().findViewById<TextView>(R.id.txtCountryCode).text.toString() + PhoneNumberFormatter.normalize(phoneNumber),
                            verificationCode,
                            ""
                        )
                    )
                    // Stays disabled until the loginResult or errorMessage observer re-enables it.
                    requireView().findViewById<Button>(R.id.btnLoginByPhone).isEnabled = false
                }
            } else {
                showError(errorLayout, errorMessageText, "رمز عبور اشتباه است.")
            }
        } else {
            showError(errorLayout, errorMessageText, getString(R.string.invalid_phone_number))
        }
    }

    private fun onCountryCodeClicked() {
        // The bottom sheet gets an empty callback, and inside apply, tag refers to the new sheet's
        // own tag.
        CountryCodeBottomSheetFragment {}.apply {
            show(
                this@LoginByPhoneFragment.childFragmentManager,
                tag
            )
        }
    }

    private fun onBackClicked() {
        activity?.onBackPressed()
    }

    private fun onVpnCheckClicked() {
        showError(errorLayout, errorMessageText, "", true)
        // A missing anonymous user record is treated like no VPN and leads to the general login
        // help.
        if (UserDataKeeper.anonymousUserData()?.vpnDetected == true) d.a(this).safeNavigate(
                LoginByPhoneFragmentDirections.actionToVpnDetectedHelp()
        )
        else d.a(this).safeNavigate(LoginByPhoneFragmentDirections.actionToLoginHelp())
    }

    private fun onSupportClicked() {
        showError(errorLayout, errorMessageText, "", true)
        d.a(this).safeNavigate(LoginByPhoneFragmentDirections.actionToSupport())
    }

    private fun onToolbarActionClicked() {
        // This uses the same VPN check as onVpnCheckClicked, but picks between the two toolbar
        // action destinations.
        if (UserDataKeeper.anonymousUserData()?.vpnDetected == true) d.a(this).safeNavigate(
                LoginByPhoneFragmentDirections.actionToVpnDetectedToolbarAction()
        )
        else d.a(this).safeNavigate(LoginByPhoneFragmentDirections.actionToToolbarAction())
    }

    /**
     * Ticks once per second, and the button label shows the login text with the remaining seconds
     * in parentheses, e.g. 60000 ms shows a value near 59 on the first tick.
     */
    private fun startCountdown(millisInFuture: Long) {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                countdownSeconds = millisUntilFinished / 1000
                // getString needs an attached context, so ticks that arrive after the fragment is
                // detached skip the label update.
                if (context != null)
                    view?.findViewById<Button>(R.id.btnLoginByPhone)?.apply {
                        val formattedTime =
                            String.format("${getString(R.string.login)}" + " (" + countdownSeconds + ") ")
                        text = formattedTime
                    }
            }

            // The reset runs only if the context is an AppCompatActivity; when the fragment is
            // detached, the button is not reset.
            override fun onFinish() {
                (context as? AppCompatActivity)?.runOnUiThread { resetButton() }
            }
        }.start()
    }

    /**
     * Undoes every change made by the loginLocked observer: text, enabled, clickable and
     * background. Each step is skipped silently when the view no longer exists.
     */
    private fun resetButton() {
        view?.findViewById<Button>(R.id.btnLoginByPhone)?.text = getString(R.string.login)
        view?.findViewById<Button>(R.id.btnLoginByPhone)?.isEnabled = true
        view?.findViewById<Button>(R.id.btnLoginByPhone)?.isClickable = true
        view?.findViewById<Button>(R.id.btnLoginByPhone)?.setBackgroundResource(R.drawable.bg_button_enabled)
    }
}
