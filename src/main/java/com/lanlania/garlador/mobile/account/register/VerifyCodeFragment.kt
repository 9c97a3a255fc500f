/*
 * Drives the screen where a user enters a verification code sent by SMS or email, either to
 * register or to reset a password, depending on a type string passed in the arguments. The token,
 * type and username come in through create and are read back in onCreate. The type then picks the
 * description text, the view model call that resends a code, and the call that verifies it.
 * Results come back through LiveData observers on the shared AccountViewModel; each one shows an
 * error, stores a fresh token and restarts the resend timer, or opens the next fragment. Two
 * CountDownTimers run alongside: one hides the resend button for a while, and the other locks the
 * accept button after a resend request. An SMS Retriever listener can fill in the code from an
 * incoming message and submit it on its own.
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
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.data.remote.api.model.request.ResetPasswordRequest2
import com.app.data.remote.api.model.request.ResetPasswordVerifyRequest
import com.app.data.remote.api.model.request.SendCodeRequest
import com.app.data.remote.api.model.request.VerifyCodeRequest
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.common.core.extension.checkNetworkAndRun
import com.lanlania.garlador.common.core.extension.hideKeyboard
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.account.AccountViewModel
import com.lanlania.garlador.mobile.account.login.resetpassword.ResetPasswordFragment
import com.lanlania.garlador.mobile.core.OtpSmsBroadcastReceiver
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class VerifyCodeFragment : BaseFragment() {

    companion object Factory {
        /**
         * Stores the three values under the keys "token", "type" and "username", which onCreate
         * reads back. Type is compared against VerifyType names, so a string that matches none of
         * them leaves the description unset and makes resend and verify send no request.
         */
        fun create(token: String, type: String, username: String): VerifyCodeFragment {
            val verifyCodeFragment = VerifyCodeFragment()
            val bundle: Bundle = Bundle()
            bundle.putString("token", token)
            bundle.putString("type", type)
            bundle.putString("username", username)
            verifyCodeFragment.arguments = bundle
            return verifyCodeFragment
        }
    }

    /**
     * sharedViewModel is Koin's activity-scoped ViewModel, so this fragment observes the same
     * AccountViewModel instance and LiveData as other fragments of the same activity.
     */
    private val viewModel: AccountViewModel by sharedViewModel()

    /**
     * Sent with each verify request; the code-sent observers replace it after a resend, so a later
     * verification carries the newer token rather than the one from the arguments.
     */
    private var token: String? = null
    private var type: String? = null
    private var username: String? = null

    /**
     * Seconds left on the accept-button lockout; it is used only to build the button label.
     */
    private var remainingSeconds: Long? = null
    /**
     * Seconds left on the resend countdown, updated on each tick and null until the first tick;
     * onResume uses it to restart the countdown that onStop cancelled.
     */
    private var resendSeconds: Long? = null

    /**
     * Runs the accept-button lockout and is cancelled only in onDestroy, so the lockout keeps
     * running while the fragment is stopped.
     */
    private var codeTimer: CountDownTimer? = null
    /**
     * Runs the resend countdown; it is cancelled in onStop and rebuilt in onResume from
     * resendSeconds.
     */
    private var resendTimer: CountDownTimer? = null

    /**
     * The names are the strings expected in the "type" argument; the code compares the type string
     * with name rather than holding an enum value.
     */
    enum class VerifyType {
        Email,
        Phone,
        ResetPasswordByPhone,
        ResetPasswordByEmail
    }

    override fun handleBackPress(): Boolean = false

    override fun getLayoutId(): Int? = R.layout.fragment_verify_code

    /**
     * Starts a 60 000 ms resend countdown at once, hides the header button, and fills the
     * description and the change-username button text for the type read in onCreate. A type that
     * matches no branch leaves both as the layout defines them.
     */
    override fun initViews() {
        startResendTimer((60 * 1000).toLong())
        requireView().findViewById<ImageButton>(ViewIds.headerButton).visibility = View.INVISIBLE
        val context = this.context
        if (context != null) {
            if (type == VerifyType.Phone.name) {
                // Both phone types drop the first character of username before showing it, e.g.
                // "X123" is shown as "123"; an empty username would make substring(1) throw.
                val phone = username?.substring(1)
                requireView().findViewById<TextView>(ViewIds.verifyDescriptionText).text =
                    String.format(
                        context.resources.getString(R.string.insert_verify_code_for_phone_description),
                        phone
                    )
                requireView().findViewById<Button>(ViewIds.changeUsernameButton).text =
                    context.resources.getString(R.string.wrong_number)
            } else if (type == VerifyType.Email.name) {
                requireView().findViewById<TextView>(ViewIds.verifyDescriptionText).text =
                    String.format(
                        context.resources.getString(R.string.insert_verify_code_for_email_description),
                        username
                    )
                requireView().findViewById<Button>(ViewIds.changeUsernameButton).text =
                    context.resources.getString(R.string.wrong_email)
            } else if (type == VerifyType.ResetPasswordByPhone.name) {
                val phone = username?.substring(1)
                requireView().findViewById<TextView>(ViewIds.verifyDescriptionText).text =
                    String.format(
                        context.resources.getString(R.string.insert_code_for_resend_phone_description),
                        phone
                    )
                requireView().findViewById<Button>(ViewIds.changeUsernameButton).text =
                    context.resources.getString(R.string.change_phone_number)
            } else if (type == VerifyType.ResetPasswordByEmail.name) {
                requireView().findViewById<TextView>(ViewIds.verifyDescriptionText).text =
                    String.format(
                        context.resources.getString(R.string.insert_verify_code_for_email_description),
                        username
                    )
                requireView().findViewById<Button>(ViewIds.changeUsernameButton).text =
                    context.resources.getString(R.string.change_email)
            }
        }
        // The hint view is only ever shown here, never hidden, so when the flag is false it keeps
        // its layout visibility.
        if (viewModel.getSmsHintVisible()) {
            requireView().findViewById<View>(ViewIds.smsHintView).visibility = View.VISIBLE
        }
    }

    override fun setupListeners() {
        requireView().findViewById<Button>(ViewIds.acceptButton).setOnClickListener {
            verifyCode()
        }
        // Hides the keyboard and, only if the network check passes, asks for a new code with the
        // request that matches type, sending an empty string when username is null.
        requireView().findViewById<Button>(ViewIds.resendCodeButton).setOnClickListener {
            activity?.hideKeyboard()
            context?.checkNetworkAndRun {
                if (type == VerifyType.Phone.name) {
                    viewModel.registerPhone(SendCodeRequest(username = username ?: ""))
                } else if (type == VerifyType.Email.name) {
                    viewModel.registerEmail(SendCodeRequest(username = username ?: ""))
                } else if (type == VerifyType.ResetPasswordByPhone.name) {
                    viewModel.requestPhoneReset(
                        ResetPasswordRequest2(username = username ?: "")
                    )
                } else if (type == VerifyType.ResetPasswordByEmail.name) {
                    viewModel.requestEmailReset(
                        ResetPasswordRequest2(username = username ?: "")
                    )
                }
                // Stays disabled until a result observer or the code-error observer enables it
                // again, which keeps a second request from going out while one is pending.
                requireView().findViewById<Button>(ViewIds.resendCodeButton).isEnabled = false
            }

            // Runs outside the network check, so the SMS listener is restarted on every click even
            // when no request was sent.
            startSmsRetriever()
        }
        // The resend countdown is cancelled so it stops updating this screen once this button has
        // been used.
        requireView().findViewById<Button>(ViewIds.changeUsernameButton).setOnClickListener {
            activity?.supportFragmentManager?.c1()
            resendTimer?.cancel()
        }
    }

    /**
     * Starts listening for the SMS as soon as the data is loaded, without waiting for the resend
     * button.
     */
    override fun initData() {
        startSmsRetriever()
    }

    /**
     * Every result LiveData follows one pattern: it enables resend, hides the progress bar, and
     * shows a fixed error message on null. A non-null value either opens the next screen
     * (registered and navigate results) or becomes the new token and restarts the 60 000 ms resend
     * countdown (code-sent results). observe(this) ties each observer to this fragment's
     * lifecycle.
     */
    override fun setupObservers() {
        // A successful phone verification passes the returned value to RegisterFinalizeFragment
        // along with the Phone type name.
        viewModel.getPhoneRegistered().observe(this) {
            requireView().findViewById<Button>(ViewIds.resendCodeButton).isEnabled = true
            requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
            if (it == null) {
                showError("خطا رخ داد! لطفا دوباره تلاش کنید.")
            } else {
                addFragment(
                    RegisterFinalizeFragment.create(
                        it,
                        VerifyType.Phone.name
                    )
                )
            }
        }
        viewModel.getPhoneCodeSent().observe(this) {
            requireView().findViewById<Button>(ViewIds.resendCodeButton).isEnabled = true
            requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
            if (it == null) {
                showError("خطا رخ داد! لطفا دوباره تلاش کنید.")
            } else {
                // From here on, verify requests send this token instead of the one from the
                // arguments.
                token = it
                startResendTimer((60 * 1000).toLong())
            }
        }
        viewModel.getEmailRegistered().observe(this) {
            requireView().findViewById<Button>(ViewIds.resendCodeButton).isEnabled = true
            requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
            if (it == null) {
                showError("خطا رخ داد! لطفا دوباره تلاش کنید.")
            } else {
                addFragment(
                    RegisterFinalizeFragment.create(
                        it,
                        VerifyType.Email.name
                    )
                )
            }
        }
        viewModel.getEmailCodeSent().observe(this) {
            requireView().findViewById<Button>(ViewIds.resendCodeButton).isEnabled = true
            requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
            if (it == null) {
                showError("خطا رخ داد! لطفا دوباره تلاش کنید.")
            } else {
                token = it
                startResendTimer((60 * 1000).toLong())
            }
        }

        // Reset results open ResetPasswordFragment instead, with the matching reset type name.
        viewModel.getResetPhoneNavigate().observe(this) {
            requireView().findViewById<Button>(ViewIds.resendCodeButton).isEnabled = true
            requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
            if (it == null) {
                showError("خطا رخ داد! لطفا دوباره تلاش کنید.")
            } else {
                addFragment(
                    ResetPasswordFragment.create(
                        it,
                        VerifyType.ResetPasswordByPhone.name
                    )
                )
            }
        }
        viewModel.getResetPhoneCodeSent().observe(this) {
            requireView().findViewById<Button>(ViewIds.resendCodeButton).isEnabled = true
            requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
            if (it == null) {
                showError("خطا رخ داد! لطفا دوباره تلاش کنید.")
            } else {
                token = it
                startResendTimer((60 * 1000).toLong())
            }
        }
        viewModel.getResetEmailNavigate().observe(this) {
            requireView().findViewById<Button>(ViewIds.resendCodeButton).isEnabled = true
            requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
            if (it == null) {
                showError("خطا رخ داد! لطفا دوباره تلاش کنید.")
            } else {
                addFragment(
                    ResetPasswordFragment.create(
                        it,
                        VerifyType.ResetPasswordByEmail.name
                    )
                )
            }
        }
        viewModel.getResetEmailCodeSent().observe(this) {
            requireView().findViewById<Button>(ViewIds.resendCodeButton).isEnabled = true
            requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
            if (it == null) {
                showError("خطا رخ داد! لطفا دوباره تلاش کنید.")
            } else {
                token = it
                startResendTimer((60 * 1000).toLong())
            }
        }

        // Undoes the loading state that verifyCode sets: the accept label, blanked while waiting,
        // is restored, and the resend button is enabled again.
        viewModel.getCodeError().observe(this) {
            requireView().findViewById<Button>(ViewIds.resendCodeButton).isEnabled = true
            showError(it)
            requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
            requireView().findViewById<Button>(ViewIds.acceptButton).text =
                getString(R.string.accept_and_continue)
        }
        // Locks the accept button for 60 s with a gray background; onFinish in
        // startResendCountdown unlocks it and puts back the blue background.
        viewModel.getResendRequested().observe(this) {
            startResendCountdown()

            requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
            requireView().findViewById<Button>(ViewIds.acceptButton).isEnabled = false
            requireView().findViewById<Button>(ViewIds.acceptButton).isClickable = false
            requireView().findViewById<Button>(ViewIds.acceptButton).setBackgroundResource(R.drawable.button_background_gray9_press_gray8)
        }
    }

    /**
     * Reads back what create stored. onCreate runs before the view exists, so initViews and the
     * listeners can rely on these fields. Missing arguments leave all three null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            token = it.getString("token")
            type = it.getString("type")
            username = it.getString("username")
        }
    }

    /**
     * Restores the accept label, which verifyCode may have blanked. If the resend countdown had
     * ticked before onStop cancelled it, it restarts with the seconds left; stopping at 42 s, for
     * example, gives a new 42 000 ms timer.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<Button>(ViewIds.acceptButton).text = getString(R.string.accept_and_continue)
        resendSeconds?.let {
            startResendTimer((it * 1000))
        }
    }

    override fun onStop() {
        super.onStop()
        resendTimer?.cancel()
    }

    override fun onDestroy() {
        codeTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Cancels any earlier lockout timer first, so two timers never write the same label.
     */
    private fun startResendCountdown() {
        codeTimer?.cancel()
        // Runs for 60 000 ms in total and ticks every 1000 ms.
        codeTimer = object : CountDownTimer((60 * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Uses integer division, so 59 400 ms left gives 59.
                remainingSeconds = millisUntilFinished / 1000
                // A tick can arrive after the fragment is detached; the context and view checks
                // skip the update in that case.
                if (context != null) {
                    view?.findViewById<Button>(ViewIds.acceptButton)?.let {
                        it.text =
                            String.format("${getString(R.string.accept_and_continue)} (${remainingSeconds}) ")
                    }
                }
            }

            override fun onFinish() {
                // The button is unlocked only when the context is an AppCompatActivity; otherwise
                // it stays disabled and gray.
                val activity = context as? AppCompatActivity
                activity?.runOnUiThread {
                    view?.findViewById<Button>(ViewIds.acceptButton)?.text =
                        getString(R.string.accept_and_continue)
                    view?.findViewById<Button>(ViewIds.acceptButton)?.isEnabled = true
                    view?.findViewById<Button>(ViewIds.acceptButton)?.isClickable = true
                    view?.findViewById<Button>(ViewIds.acceptButton)
                        ?.setBackgroundResource(R.drawable.button_background_blue_press_gray)
                }
            }
        }.start()
    }

    /**
     * Shows the countdown text in place of the resend button, which is made INVISIBLE so it keeps
     * its space in the layout. It counts down totalTime in one-second ticks, and onFinish swaps
     * the two back. The label is written once up front from the stored resendSeconds, then again
     * on each tick.
     */
    private fun startResendTimer(totalTime: Long) {
        view?.findViewById<TextView>(ViewIds.resendTimerText)?.visibility = View.VISIBLE
        view?.findViewById<Button>(ViewIds.resendCodeButton)?.visibility = View.INVISIBLE
        context?.let { context ->
            view?.findViewById<TextView>(ViewIds.resendTimerText)?.let {
                it.text = String.format(
                    context.resources.getString(R.string.resend_code_30_sec_later),
                    resendSeconds
                )
            }
        }

        // Cancelling first keeps a single countdown when this is called again, from onResume or a
        // code-sent observer, before the previous one has finished.
        resendTimer?.cancel()
        resendTimer = object : CountDownTimer(totalTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Stored so onResume can resume from this point; 31 800 ms left is stored as 31.
                resendSeconds = millisUntilFinished / 1000
                context?.let { context ->
                    view?.findViewById<TextView>(ViewIds.resendTimerText)?.let {
                        it.text =
                            String.format(
                                context.resources.getString(R.string.resend_code_30_sec_later),
                                resendSeconds
                            )
                    }
                }
            }

            // As with the lockout timer, the swap back happens only when the context is an
            // AppCompatActivity.
            override fun onFinish() {
                val activity = context as? AppCompatActivity
                activity?.runOnUiThread {
                    view?.findViewById<TextView>(ViewIds.resendTimerText)?.visibility = View.INVISIBLE
                    view?.findViewById<Button>(ViewIds.resendCodeButton)?.visibility = View.VISIBLE
                }
            }
        }
        // Non-null because it was assigned just above.
        resendTimer!!.start()
    }

    /**
     * Starts the Play Services SMS Retriever and, only if that start succeeds, registers a
     * listener on OtpSmsBroadcastReceiver; nothing starts when the fragment has no context.
     */
    private fun startSmsRetriever() {
        context?.let { context ->
            SmsRetriever.getClient(context).startSmsRetriever()
                .addOnSuccessListener {
                    OtpSmsBroadcastReceiver.setListener(object :
                        OtpSmsBroadcastReceiver.Listener {
                        override fun onSuccess(message: String) {
                            if (q0()) {
                                // Take the first numeric match of the SMS as the verification code
                                val verificationCode = Regex("[0-9]+\\d{3,10}").find(message)
                                    ?.groups?.firstOrNull()?.value

                                // The pattern needs at least four digits in a row and matches the
                                // whole run, e.g. "code 4821 sent" gives "4821", while "code 12"
                                // gives null and leaves the input untouched.
                                if (verificationCode != null) {
                                    requireView().findViewById<EditText>(ViewIds.verifyCodeInput)
                                        .setText(verificationCode)
                                    // Submits at once, so a code taken from an SMS goes through
                                    // the same checks and requests as a tap on the accept button.
                                    verifyCode()
                                }
                            }
                        }
                    })
                }
        }
    }

    /**
     * Sends the typed code, paired with the current token, to the view model call chosen by type.
     * An empty input shows an error and sends nothing, and so does a type that matches no
     * VerifyType.
     */
    private fun verifyCode() {
        // Called with an empty message on every attempt, before the input is read.
        showClosableError(
            requireView().findViewById<ConstraintLayout>(ViewIds.errorLayout),
            requireView().findViewById<TextView>(ViewIds.errorText),
            requireView().findViewById<ImageButton>(ViewIds.errorCloseButton),
            "",
            true
        )
        activity?.hideKeyboard()
        // The text is not trimmed, so input made only of spaces passes the empty check and is
        // sent.
        val code = requireView().findViewById<EditText>(ViewIds.verifyCodeInput).text.toString()
        if (code.isNotEmpty()) {
            if (type == VerifyType.Phone.name) {
                // For every type, the progress bar and label change only once the network check
                // passes.
                context?.let { context ->
                    context.checkNetworkAndRun {
                        requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.VISIBLE
                        requireView().findViewById<Button>(ViewIds.acceptButton).text = ""
                        viewModel.verifyPhone(
                            VerifyCodeRequest(
                                token = token ?: "",
                                verificationCode = code
                            )
                        )
                    }
                }
            } else if (type == VerifyType.Email.name) {
                context?.let { context ->
                    context.checkNetworkAndRun {
                        requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.VISIBLE
                        requireView().findViewById<Button>(ViewIds.acceptButton).text = ""
                        viewModel.verifyEmail(
                            VerifyCodeRequest(
                                token = token ?: "", verificationCode = code
                            )
                        )
                    }
                }
            } else if (type == VerifyType.ResetPasswordByPhone.name) {
                context?.let { context ->
                    context.checkNetworkAndRun {
                        requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.VISIBLE
                        requireView().findViewById<Button>(ViewIds.acceptButton).text = ""
                        viewModel.verifyResetPhone(
                            ResetPasswordVerifyRequest(
                                token = token ?: "", verificationCode = code
                            )
                        )
                    }
                }
            } else if (type == VerifyType.ResetPasswordByEmail.name) {
                context?.let { context ->
                    context.checkNetworkAndRun {
                        requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.VISIBLE
                        requireView().findViewById<Button>(ViewIds.acceptButton).text = ""
                        viewModel.verifyResetEmail(
                            ResetPasswordVerifyRequest(
                                token = token ?: "", verificationCode = code
                            )
                        )
                    }
                }
            }
        } else {
            // The fixed message shown when the code field is empty.
            showError("کد تایید را وارد کنید.")
        }
    }

    /**
     * Shows the message in the closable error area; a null from the code-error LiveData is passed
     * through unchanged.
     */
    private fun showError(message: String?) {
        showClosableError(
            requireView().findViewById<ConstraintLayout>(ViewIds.errorLayout),
            requireView().findViewById<TextView>(ViewIds.errorText),
            requireView().findViewById<ImageButton>(ViewIds.errorCloseButton),
            message
        )
    }
}
