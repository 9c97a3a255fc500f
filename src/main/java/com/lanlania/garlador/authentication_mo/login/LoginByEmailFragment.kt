/*
 * Email-and-password login screen. The submit button validates both fields locally and shows a
 * fixed error for the first one that fails; otherwise it calls viewModel.login and disables itself
 * until an observer re-enables it. Three LiveData observers on the shared AccountViewModel drive
 * the rest: a token is handed back to the view model, a null token or an error message shows an
 * error, and a countdown event locks the submit button for 60 seconds while its label shows the
 * seconds left. Views found by id are memoized in viewCache, and the timer is cancelled in
 * onDestroy.
 */
package com.lanlania.garlador.authentication_mo.login

import android.content.res.ColorStateList
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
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
import com.microsoft.clarity.ej.i
import com.microsoft.clarity.ej.j
import com.microsoft.clarity.ej.k
import com.microsoft.clarity.ej.m
import com.microsoft.clarity.pr.e
import com.microsoft.clarity.v4.d
import com.lanlania.garlador.authentication_mo.AccountViewModel
import com.lanlania.garlador.core.base.BaseFragment
import com.lanlania.garlador.userkeeper.UserDataKeeper
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LoginByEmailFragment : BaseFragment() {

    /**
     * Written on each tick as whole seconds left; null until the first tick.
     */
    private var remainingSeconds: Long? = null
    /**
     * Only one timer exists at a time: startResendCountdown cancels the previous one before
     * replacing it, and onDestroy cancels and drops it.
     */
    private var resendTimer: CountDownTimer? = null
    private lateinit var errorLayout: ConstraintLayout
    private lateinit var errorMessageTxt: TextView
    private lateinit var arrowBackImg: ImageButton
    private lateinit var toolbarActionBtn: TextView
    /**
     * sharedViewModel scopes the view model to the host activity, so its LiveData is shared with
     * other fragments of that activity.
     */
    private val viewModel by sharedViewModel<AccountViewModel>()

    override fun C0(bundle: Bundle?) {
        super.C0(bundle)
        u()
    }

    override fun getLayoutId(): Int? = k.g

    override fun bindViews() {
        val view = H1()

        errorLayout = view.findViewById(j.J)
        errorMessageTxt = view.findViewById(j.L)
        arrowBackImg = view.findViewById(j.v)
        toolbarActionBtn = view.findViewById(j.B0)

        // The close-button view is force-unwrapped, so the layout must contain it whenever this
        // returns true.
        if (viewModel.shouldShowCloseButton())
            getCachedView(j.K)!!.visibility = View.VISIBLE

        setViewsVisibility(View.VISIBLE, arrowBackImg, toolbarActionBtn)
        toolbarActionBtn.text=a0(m.m)
        getCachedView(j.x0)?.let { e ->
            (e as TextInputLayout).setEndIconTintList(ColorStateList.valueOf(0xFFFFFFFF.toInt()))
        }
    }

    override fun setupListeners() {
        (getCachedView(j.B) as Button).setOnClickListener { v ->
            showErrorMessage(errorLayout, errorMessageTxt, "", true)
            q()?.let { com.microsoft.clarity.pr.a.a(it) }

            val email = (getCachedView(j.I) as EditText).text.toString()
            // With a null field, the safe call yields null and toString gives the text "null",
            // which then goes to password validation.
            val password = (getCachedView(j.M) as AppCompatEditText?)?.text.toString()
            val isEmailValid = com.microsoft.clarity.ir.a.c(email)
            val isPasswordValid = com.microsoft.clarity.ir.a.d(password)

            // Email is checked first, so when both fields are invalid only the email error is
            // shown.
            if (isEmailValid) {
                if (isPasswordValid) {
                    // Nothing is sent when w() returns null; the login call and the button
                    // disabling both run inside the block passed to pr.d.a.
                    w()?.let { context ->
                        com.microsoft.clarity.pr.d.a(context) {
                            viewModel.login(
                                com.microsoft.clarity.kh.h(
                                    email,
                                    password, ""
                                )
                            )
                            (getCachedView(j.B) as Button).isEnabled = false
                        }
                    }
                } else {
                    showErrorMessage(
                        errorLayout,
                        errorMessageTxt,
                        "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a."
                    )
                }
            } else {
                showErrorMessage(
                    errorLayout,
                    errorMessageTxt,
                    "\u0627\u06cc\u0645\u06cc\u0644 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a."
                )
            }
        }

        arrowBackImg.setOnClickListener {
            d.a(this).W()
        }
        (getCachedView(j.f0) as Button).setOnClickListener { v ->
            showErrorMessage(errorLayout, errorMessageTxt, "", true)
            com.microsoft.clarity.kk.j.a(d.a(this), com.microsoft.clarity.hj.j.a.b())
        }
        toolbarActionBtn.setOnClickListener {
            showErrorMessage(errorLayout, errorMessageTxt, "", true)
            val userAnonymousDataModel=UserDataKeeper.getUserAnonymousData()
            // A true vpnDetected picks one route; false, null, or missing anonymous data picks the
            // other.
            if (userAnonymousDataModel?.vpnDetected == true) {
                com.microsoft.clarity.kk.j.a(d.a(this), com.microsoft.clarity.hj.j.a.c())
            } else {
                com.microsoft.clarity.kk.j.a(d.a(this), com.microsoft.clarity.hj.j.a.d())
            }


        }
        (getCachedView(j.b) as Button).setOnClickListener { v ->
            showErrorMessage(errorLayout, errorMessageTxt, "", true)
            com.microsoft.clarity.kk.j.a(d.a(this), com.microsoft.clarity.hj.j.a.a())
        }

        (getCachedView(j.M) as AppCompatEditText?)?.let { editText ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    (getCachedView(j.x0) as TextInputLayout?)?.let { textInputLayout ->
                        e.b(textInputLayout, s != null && s.isNotEmpty())
                    }
                }
            })
        }

    }

    override fun observeViewModel() {
        // Every emission re-enables submit, including a null token, which is treated as a failure
        // and shows a generic error.
        viewModel.getAccessToken().observe(this) { accessToken ->
            (getCachedView(j.B) as Button).isEnabled = true
            accessToken?.let {
                viewModel.onTokenReceived(it)
            } ?: run {
                showErrorMessage(
                    errorLayout,
                    errorMessageTxt,
                    "\u062e\u0637\u0627 \u0631\u062e \u062f\u0627\u062f! \u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f."
                )
            }
        }

        viewModel.getErrorMessage().observe(this) { message ->
            showErrorMessage(errorLayout, errorMessageTxt, message)
            (getCachedView(j.B) as Button).isEnabled = true
        }

        // Locks submit and swaps its background to i.b; the timer's onFinish restores i.a and the
        // enabled, clickable state.
        viewModel.getCountdownEvent().observe(this) {
            startResendCountdown()
            (getCachedView(j.B) as Button).isEnabled = false
            (getCachedView(j.B) as Button).isClickable = false
            (getCachedView(j.B) as Button).setBackgroundResource(i.b)
        }
    }

    private fun startResendCountdown() {
        resendTimer?.cancel()
        // The timer runs 60000 ms with 1000 ms ticks; the label uses integer division, so 42500 ms
        // left shows as 42.
        resendTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                remainingSeconds = millisUntilFinished / 1000
                // Ticks that arrive while w() is null leave the label unchanged.
                if (w() != null) {
                    (getCachedView(j.B) as Button?)?.text =
                        String.format(a0(m.f) + " (" + remainingSeconds + ") ")
                }
            }

            override fun onFinish() {
                (w() as? AppCompatActivity)?.runOnUiThread {
                    (getCachedView(j.B) as Button?)?.text =
                        a0(m.f)
                    (getCachedView(j.B) as Button?)?.isEnabled = true
                    (getCachedView(j.B) as Button?)?.isClickable = true
                    (getCachedView(j.B) as Button?)?.setBackgroundResource(i.a)
                }
            }
        }.start()
    }

    /**
     * Getting a view by id through getOrPut recomputes whenever the stored value is null, so only
     * successful lookups stick. A found view is reused until clearViewCache empties the map.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    fun getCachedView(id: Int): View? {
        return viewCache.getOrPut(id) {
            f0()?.findViewById(id)
        }
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Cancelling here stops later ticks or onFinish from reaching this fragment's views after
     * destruction.
     */
    override fun onDestroy() {
        resendTimer?.cancel()
        resendTimer = null
        super.onDestroy()
    }

    override fun initData() {}

    override fun isFullScreen(): Boolean = false

}
