/*
 * Lets the user choose how to re-authenticate (static password, phone one-time password or email
 * one-time password) and sends them on to verification. In onCreate it first asks the shared view
 * model whether authentication is still required and, if not, navigates on at once; it then reads
 * the request reason from the nav args and asks the view model to load the options. The options
 * flow fills in the masked contacts and picks which layouts to show, the sent-type flow moves to
 * verification, and the error stream re-enables the options. A static password click navigates
 * directly, while one-time-password clicks disable the options and wait for the view model to
 * report the sent type.
 */
package com.lanlania.garlador.mobile.multiprofile.checkPassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.microsoft.clarity.a4.e
import com.microsoft.clarity.et.r
import com.microsoft.clarity.io.f
import com.microsoft.clarity.j5.d
import com.microsoft.clarity.ol.j
import com.microsoft.clarity.s4.g
import com.microsoft.clarity.tk.h
import com.garlador.model.user.UserAuthenticationOptionsDataModel
import com.lanlania.garlador.common.constant.AuthenticationOptionsType
import com.lanlania.garlador.common.constant.AuthenticationRequestReason
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.mobile.multiprofile.MultiProfileSharedViewModel
import com.lanlania.garlador.mobile.multiprofile.databinding.FragmentAuthenticationOptionsBinding
import com.lanlania.garlador.utils.extension.collectFlow
import com.lanlania.garlador.utils.extension.launchAndCollect
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AuthenticationOptionsFragment :
    BaseBindingFragment<FragmentAuthenticationOptionsBinding>() {

    private val authenticationViewModel: AuthenticationViewModel by viewModel()
    private val sharedViewModel: MultiProfileSharedViewModel by sharedViewModel()
    private val navArgs: f by navArgs()

    /**
     * Default until loadRequestReason overwrites it in onCreate; setupTexts and
     * startAuthentication both read it, and it is passed on to verification.
     */
    private var requestReason: AuthenticationRequestReason = AuthenticationRequestReason.EditProfileSetting

    private val errorLayout by com.microsoft.clarity.mo.a()
    private val errorMessageTxt by com.microsoft.clarity.mo.b()

    override fun getViewModel(): AuthenticationViewModel = authenticationViewModel

    override fun getBindingInflater():
            (LayoutInflater, ViewGroup?, Boolean) -> FragmentAuthenticationOptionsBinding =
        FragmentAuthenticationOptionsBinding::inflate

    /**
     * The readiness check runs before the reason is read, which is fine because
     * navigateAfterAuthentication never uses requestReason.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        proceedIfReady()
        loadRequestReason()
        getViewModel().loadAuthenticationOptions()
    }

    private fun loadRequestReason() = navArgs.also {
        requestReason = it.a()
    }

    /**
     * The elvis to Unit keeps the return type Unit when the binding is null.
     */
    override fun setListeners() = bindingOrNull()?.run {
        backButton.setOnClickListener(::onBackClicked)
        staticPasswordLayout.setOnClickListener(::onStaticPasswordClicked)
        phoneOtpLayout.setOnClickListener(::onOneTimePhoneClicked)
        emailOtpLayout.setOnClickListener(::onOneTimeEmailClicked)
    } ?: Unit

    override fun setupToolbar() = Unit

    override fun setupTexts() = bindingOrNull()?.run {
        titleTxt.text = getViewModel().getPageTitle(requestReason).a(requireContext())
    } ?: Unit

    override fun hasBottomNavigation(): Boolean = false

    override fun subscribeViews() {
        launchAndCollect(getViewModel().getAuthenticationOptions()) { model ->
            handleMaskedModel(model)
        }
        // A null type is ignored, so only a real sent type triggers navigation.
        collectFlow(getViewModel().getOtpSentType()) { type ->
            handleOptionType(type)
        }
        // An error re-enables the options that an OTP click disabled, so the user can retry or
        // pick another method.
        getViewModel().getErrorMessage().observe(this) { msg ->
            showError(msg)
        }
    }

    private fun handleMaskedModel(model: UserAuthenticationOptionsDataModel) {
        updateMaskedContacts(model)
        refreshOptionsVisibility(model)
    }

    private fun handleOptionType(type: AuthenticationOptionsType?) {
        if (type != null) startAuthentication(type)
    }

    private fun showError(msg: String) {
        setOptionsEnabled(true)
        showErrorMessage(errorLayout, errorMessageTxt, msg)
    }

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") view: View) = navigateBack()

    /**
     * No request goes through the view model for this option, so the options are never disabled
     * here.
     */
    private fun onStaticPasswordClicked(@Suppress("UNUSED_PARAMETER") view: View) = startAuthentication(
        AuthenticationOptionsType.StaticPassword
    )

    /**
     * The options stay disabled until the view model emits a sent type or an error, which blocks a
     * second request meanwhile.
     */
    private fun onOneTimePhoneClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        setOptionsEnabled(false)
        getViewModel().sendOtpRequest(AuthenticationOptionsType.OneTimePasswordPhone)
    }

    private fun onOneTimeEmailClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        setOptionsEnabled(false)
        getViewModel().sendOtpRequest(AuthenticationOptionsType.OneTimePasswordEmail)
    }

    /**
     * Both contacts use the same format resource h.Z1, each with its own masked value.
     */
    private fun updateMaskedContacts(model: UserAuthenticationOptionsDataModel) = bindingOrNull()?.run {
        maskedEmailTxt.text = getString(h.Z1, model.maskedEmail)
        maskedPhoneTxt.text = getString(h.Z1, model.maskedRegistrationPhone)
    } ?: Unit

    /**
     * When navArgs.d() holds, the hosting activity's onBackPressed handles back, after the
     * fragment's view (if any) is passed to r.e; otherwise d.a(this).X() is used.
     */
    private fun navigateBack() {
        if (navArgs.d()) {
            activity?.run {
                view?.let { r.e(it) }
                onBackPressed()
            }
        } else {
            d.a(this).X()
        }
    }

    /**
     * Branches are tested in order and the first true one wins, so with both c() and e() true only
     * isNewProfileRequested is put in the "signRequested" result; the value sent is always true
     * because a branch runs only when its flag is.
     */
    private fun navigateAfterAuthentication() {
        when {
            navArgs.c() -> {
                g.b(this, "signRequested", e.a("isNewProfileRequested" to navArgs.c()))
                d.a(this).X()
            }
            navArgs.e() -> {
                g.b(this, "signRequested", e.a("isEditProfileRequested" to navArgs.e()))
                d.a(this).X()
            }
            navArgs.d() -> {
                j.a(
                    d.a(this),
                    AuthenticationOptionsFragmentDirections.actionToProfileSettings(
                        navArgs.b(),
                        true
                    )
                )
            }
            else -> d.a(this).X()
        }
    }

    /**
     * The title is resolved from both the chosen type and the request reason, and the nav flags
     * are passed through unchanged so verification sees the same context.
     */
    private fun startAuthentication(type: AuthenticationOptionsType) {
        val nav = navArgs
        val title = getViewModel()
            .getOptionTitle(type, requestReason)
            .a(requireContext())
        j.a(
            d.a(this),
            AuthenticationOptionsFragmentDirections.actionToVerification(
                title,
                nav.c(),
                nav.e(),
                nav.d(),
                nav.b(),
                type,
                requestReason
            )
        )
        // Re-enabled after navigating so the options work again when the user comes back to this
        // screen.
        setOptionsEnabled(true)
    }

    /**
     * All three layouts are hidden first, then each is shown only when its data exists. Example:
     * hasFixedPassword null, phone "" and email null leaves all three hidden until the fallback
     * below shows the static password; a null hasFixedPassword counts as false.
     */
    private fun refreshOptionsVisibility(model: UserAuthenticationOptionsDataModel) {
        val bind = bindingOrNull() ?: return
        setViewsVisibility(View.GONE, bind.staticPasswordLayout, bind.phoneOtpLayout, bind.emailOtpLayout)

        if (model.hasFixedPassword == true) bind.staticPasswordLayout.visibility = View.VISIBLE
        if (!model.maskedRegistrationPhone.isNullOrEmpty()) bind.phoneOtpLayout.visibility = View.VISIBLE
        if (!model.maskedEmail.isNullOrEmpty()) bind.emailOtpLayout.visibility = View.VISIBLE
        // Without any phone or email the static password is the only option left
        if (model.maskedRegistrationPhone.isNullOrEmpty() && model.maskedEmail.isNullOrEmpty()) {
            bind.staticPasswordLayout.visibility = View.VISIBLE
        }
    }

    private fun proceedIfReady() {
        if (!sharedViewModel.isAuthenticationRequired()) {
            navigateAfterAuthentication()
        }
    }

    /**
     * Disabled options are dimmed to half alpha as well as made unclickable; a missing binding
     * makes this a no-op.
     */
    private fun setOptionsEnabled(v: Boolean) {
        val alpha = if (v) 1f else 0.5f
        bindingOrNull()?.run {
            staticPasswordLayout.apply {
                this.alpha = alpha
                isEnabled = v
            }
            emailOtpLayout.apply {
                this.alpha = alpha
                isEnabled = v
            }
            phoneOtpLayout.apply {
                this.alpha = alpha
                isEnabled = v
            }
        } ?: Unit
    }

}
