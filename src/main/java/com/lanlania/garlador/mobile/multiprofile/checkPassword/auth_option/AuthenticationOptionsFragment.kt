/*
 * Shows a Compose list of authentication options, driven by the view model's option state, and
 * turns each choice into navigation to the password check screen. A one-time email or phone choice
 * first asks the view model to send a code, and the sent event collected in bindEvents then opens
 * the prompt. A static password choice opens the prompt directly. When a profile token is already
 * stored, onCreate posts a fragment result for the request reason and leaves the screen before any
 * option is shown. Back either hides the keyboard and lets the activity handle it, or moves up the
 * navigation graph.
 */
package com.lanlania.garlador.mobile.multiprofile.checkPassword.auth_option

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lanlania.garlador.common.constant.AuthenticationRequestReason
import com.lanlania.garlador.common.constant.AuthenticationRequestType
import com.lanlania.garlador.common.constant.AuthenticationRequestType.OneTimePasswordEmail
import com.lanlania.garlador.common.constant.AuthenticationRequestType.OneTimePasswordPhone
import com.lanlania.garlador.common.constant.AuthenticationRequestType.StaticPassword
import com.lanlania.garlador.common_app.compose.common.rememberStateGetter
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.mobile.multiprofile.MultiProfileSharedViewModel
import com.lanlania.garlador.mobile.multiprofile.R
import com.lanlania.garlador.utils.extension.collectLifeCycle
import com.lanlania.garlador.utils.extension.observeNotNull
import com.lanlania.garlador.utils.extension.showCustomToast
import formatting.ModuleRegistry
import app.di.contracts.safeNavigate
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.lanlania.garlador.common.constant.AuthenticationOptionsType
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import androidx.fragment.app.setFragmentResult
import zb.StringResources
import zb.resolve

class AuthenticationOptionsFragment : BaseFragmentAppCompose() {
    /**
     * The arguments supply the request reason, the profile ID passed on to the password check, and
     * whether this is a direct edit.
     */
    private val navArgs: AuthenticationOptionsFragmentArgs by navArgs<AuthenticationOptionsFragmentArgs>()
    /**
     * This view model is scoped to this fragment, while the multi-profile one below is shared with
     * the hosting activity through Koin's sharedViewModel.
     */
    private val authViewModel: AuthenticationViewModel by viewModel<AuthenticationViewModel>()
    private val sharedProfileViewModel: MultiProfileSharedViewModel by sharedViewModel()

    @Composable
    override fun Content() {
        val authOptionState = viewModel.optionItemsFlow.collectAsStateWithLifecycle()
        val dimens = remember { AuthOptionsDimens() }
        // When no width size class is available, Content returns early and draws nothing in that
        // composition.
        val widthSizeClass = getStateHandler() ?: return
        val isCompact = widthSizeClass.isCompactWindow

        AppAdultTheme(this, widthSizeClass) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Modifiers apply from the outside in, so on a wide window width(480.dp) fixes the
                // width and the later fillMaxWidth only fills those 480dp; on a compact window the
                // options take the full height and the full width minus 16dp on each side.
                val optionsModifier = Modifier
                    .padding(horizontal = 16.dp)
                    .let {
                        if (isCompact) it.fillMaxHeight()
                        else it.width(480.dp)
                    }
                    .fillMaxWidth()
                val getAuthOptionsState = authOptionState.rememberStateGetter()
                // Keyed on the bound reference, which compares equal across recompositions, so
                // each callback keeps its identity and does not force AuthenticationOptions to
                // recompose.
                // A one-time option sends its code first; the sent event (bindEvents) opens the
                // prompt for it.
                val navigateOTPSMSMethod = remember(::navigateToPasswordPrompt) {
                    fun() {
                        // The request is sent with AuthenticationOptionsType, but the sent event
                        // is later looked up by name in AuthenticationRequestType, so the two
                        // types need matching constant names.
                        viewModel.sendOtpRequest(AuthenticationOptionsType.OneTimePasswordPhone)
                    }
                }
                val navigateOTPEmailMethod = remember(::navigateToPasswordPrompt) {
                    fun() {
                        viewModel.sendOtpRequest(AuthenticationOptionsType.OneTimePasswordEmail)
                    }
                }
                val navigateStaticPasswordMethod = remember(::navigateToPasswordPrompt) {
                    fun() {
                        navigateToPasswordPrompt(StaticPassword)
                    }
                }
                val onBackMethod = remember(::handleBackStack) {
                    fun() {
                        handleBackStack()
                    }
                }
                AuthenticationOptions(
                    modifier = optionsModifier,
                    style = dimens,
                    uiState = getAuthOptionsState,
                    onOTPEmailClick = navigateOTPEmailMethod,
                    onOTPPhoneClick = navigateOTPSMSMethod,
                    onStaticPasswordClick = navigateStaticPasswordMethod,
                    onBackClick = onBackMethod
                )
            }
        }
    }

    override fun initData() {
    }

    override fun onAfterViewCreated() {
        // Refreshes the option items after the view exists, so the collected state reflects
        // current data when the screen appears.
        viewModel.updateOptionItemsState()
    }

    /**
     * This screen does not itself demand authentication, because it is the step where the user
     * picks how to authenticate.
     */
    override fun isAuthRequired(): Boolean = false

    override fun bindEvents() {
        collectLifeCycle(viewModel.otpSentEventsFlow) {
            // Null events are ignored; a name with no matching AuthenticationRequestType constant
            // makes valueOf throw IllegalArgumentException.
            it?.let { sent -> navigateToPasswordPrompt(AuthenticationRequestType.valueOf(sent.name)) }
        }
        // Errors from the view model are shown as a toast only while an activity is attached.
        viewModel.errorMessage.observeNotNull(this) {
            activity?.showCustomToast(it)
        }
    }

    /**
     * The property's getter would compile to getViewModel() and clash with the override below, so
     * it gets a distinct JVM name; both return the same instance.
     */
    @get:JvmName("optionsViewModel")
    val viewModel: AuthenticationViewModel
        get() = authViewModel

    override fun getViewModel(): AuthenticationViewModel = authViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With a stored token the pending request is reported back right away and this screen closes
        if (!sharedProfileViewModel.sharedPreferenceManager.profileSign.isNullOrBlank()) {
            // Each reason posts its own request key and boolean flag, for example AddNewProfile
            // posts "addProfileRequest" with "isNewProfileRequested" set to true; any other reason
            // posts nothing but still leaves the screen.
            when (navArgs.authenticationReason) {
                AuthenticationRequestReason.EditProfileSetting -> {
                    setFragmentResult(
                        "advanceEditRequest",
                        bundleOf("isEditProfileRequested" to true)
                    )
                }
                AuthenticationRequestReason.AddNewProfile -> {
                    setFragmentResult(
                        "addProfileRequest",
                        bundleOf("isNewProfileRequested" to true)
                    )
                }
                AuthenticationRequestReason.ActivateProfileLock -> {
                    setFragmentResult(
                        "argActiveProfileLockRequest",
                        bundleOf("argIsActiveProfileLockRequested" to true)
                    )
                }
                AuthenticationRequestReason.DeactivateProfileLock -> {
                    setFragmentResult(
                        "argDeactiveProfileLockRequest",
                        bundleOf("argIsDeactiveProfileLockRequested" to true)
                    )
                }
                else -> {}
            }
            // navigateUp does not stop onCreate, so the line below still stores the request
            // reason.
            findNavController().navigateUp()
        }
        viewModel.requestReason = navArgs.authenticationReason
    }

    private fun navigateToPasswordPrompt(type: AuthenticationRequestType) {
        val requestReason = viewModel.requestReason

        // The title is built from the stored authentication options. A missing masked email
        // becomes an empty string, and a missing phone becomes an empty string without being
        // formatted.
        viewModel.userRepository.getAuthenticationOptions().let {
            val email = it.maskedEmail.orEmpty()
            val phone = it.maskedRegistrationPhone?.let(ModuleRegistry::formatNumberText) ?: ""

            val message = when (type) {
                OneTimePasswordEmail -> StringResources.Resource(R.string.enter_one_time_password_pass_resource, email)
                OneTimePasswordPhone -> StringResources.Resource(R.string.enter_one_time_password_pass_resource, phone)
                // The static password title depends on the reason: ForgetProfileLock asks for the
                // profile password, and every other reason asks for the account password.
                StaticPassword -> {
                    if (requestReason == AuthenticationRequestReason.ForgetProfileLock) {
                        StringResources.Resource(R.string.enter_profile_password_pass_resource)
                    } else {
                        StringResources.Resource(R.string.enter_account_password_pass_resource)
                    }
                }
            }.resolve(requireContext())

            // The destination receives the resolved title, the argument profile ID, the chosen
            // type and the stored reason.
            findNavController().safeNavigate(
                NavigateAuthenticationOptionsToCheckPassword(
                    title = message,
                    profileID = navArgs.profileID,
                    passwordType = type,
                    authenticationReason = viewModel.requestReason,
                )
            )
        }
    }

    private fun handleBackStack() {
        // For a direct edit the keyboard is hidden and the activity handles back; otherwise the
        // graph goes up.
        if (navArgs.isDirectEdit) {
            // With no attached activity nothing happens at all, not even back. With no view the
            // keyboard step is skipped, but back is still pressed. The keyboard is hidden only
            // when the input method manager reports it is active.
            activity?.let { act: Activity ->
                view?.let { view: View ->
                    view.context.getSystemService(Context.INPUT_METHOD_SERVICE)?.let { it: Any ->
                        (it as? InputMethodManager).let { imm: InputMethodManager? ->
                            imm?.takeIf { it.isActive }?.hideSoftInputFromWindow(view.windowToken, 0)
                        }
                    }
                }
                act.onBackPressed()
            }
        } else {
            findNavController().navigateUp()
        }
    }
}
