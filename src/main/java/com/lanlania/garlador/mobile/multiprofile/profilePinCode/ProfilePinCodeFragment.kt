/*
 * Shows a Compose PIN screen for one profile and connects it to a PinCodeViewModel and a
 * MultiProfileSharedViewModel shared with other screens. initData picks the profile id either from
 * the launching intent or from the shared profile. bindEvents and onLifecycleScopeReady then react
 * to the view-model streams by showing toasts, refreshing profile info, resetting sign-in state or
 * navigating. Each profile that pinCodeStatus emits is written back to the shared view model,
 * which keeps both view models on the same profile.
 */
package com.lanlania.garlador.mobile.multiprofile.profilePinCode

import androidx.compose.runtime.Composable
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.lanlania.garlador.common.constant.AuthenticationRequestReason
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.mobile.multiprofile.MultiProfileSharedViewModel
import com.lanlania.garlador.mobile.multiprofile.R
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import com.lanlania.garlador.utils.extension.showCustomToast
import zb.resolve
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.di.contracts.safeNavigate
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfilePinCodeFragment : BaseFragmentAppCompose() {

    private val sharedViewModel: MultiProfileSharedViewModel by sharedViewModel()

    /**
     * The JvmName keeps this property's getter from clashing on the JVM with the getViewModel()
     * override below.
     */
    @get:JvmName("pinCodeViewModel")
    val viewModel: PinCodeViewModel by viewModel()

    override fun getViewModel(): PinCodeViewModel = viewModel

    @Composable
    override fun Content() {
        AppAdultTheme(this, null) {
            // Back first pops the nav stack and hands off to the activity dispatcher only when
            // there is nothing to pop. With no stored profile sign, a forgotten PIN goes to
            // authentication. Otherwise the PIN is inactivated only if a profile id is pending.
            profilePinCodeScreen(
                viewModel = viewModel,
                onBackClick = { if (!findNavController().navigateUp()) activity?.onBackPressedDispatcher?.onBackPressed() },
                onForgetPinCode = {
                    if (sharedViewModel.sharedPreferenceManager.profileSign.isBlank()) {
                        findNavController().safeNavigate(createAuthenticationOptions(AuthenticationRequestReason.ForgetProfileLock))
                    } else if (viewModel.hasPendingToken()) {
                        viewModel.inactivatePinCode()
                    }
                }
            )
        }
    }

    override fun initData() {
        // An unlock intent, or having no shared profile, means the id must come from the intent. A
        // missing extra yields 0.
        if (activity?.intent?.action == "action_unlock" || sharedViewModel.profile == null) {
            viewModel.pendingToken = activity?.intent?.getLongExtra("profile_id", 0) ?: 0
            if (viewModel.hasPendingToken()) {
                viewModel.getProfileInfo()
            }
        } else {
            updateProfileInfo()
        }
    }

    override fun bindEvents() {
        // Observe error message
        viewModel.errorMessage.observe(this, Observer { message ->
            activity?.showCustomToast(message)
        })
        sharedViewModel.tasteSelectionEvent.observe(this, Observer<Void?> {
            findNavController().safeNavigate(NavigateToUserTaste(true))
        })
    }

    private fun updateProfileInfo() {
        sharedViewModel.profile?.let {
            // A null profileId becomes 0.
            viewModel.pendingToken = it.profileId ?: 0
            with(viewModel) {
                updateUserInfo(
                    profileName = it.caption,
                    avatarUrl = it.avatarDataClass?.picturePath
                )
            }
        }
    }

    override fun isAuthRequired(): Boolean = false

    override fun CoroutineScope.onLifecycleScopeReady() {
        launch {
            viewModel.pinCodeStatus.collect { data ->
                data?.let {
                    // Storing the profile first lets updateProfileInfo read the fresh id, name and
                    // avatar.
                    sharedViewModel.profile = it
                    updateProfileInfo()
                }
            }
        }
        launch {
            viewModel.verificationResults.collect { isVerified ->
                if (isVerified) {
                    // A failed verification only shows a toast and leaves the sign-in state as it
                    // is.
                    MultiProfileSharedViewModel.resetSignInState(sharedViewModel)
                } else activity?.showCustomToast(
                    getString(R.string.your_account_has_been_login)
                )
            }
        }
        launch {
            viewModel.signTimeOutState.collect { isSignInTimeOut ->
                if (isSignInTimeOut) {
                    findNavController().safeNavigate(createAuthenticationOptions(AuthenticationRequestReason.ForgetProfileLock))
                    // Clearing the flag after navigating keeps a later collection from navigating
                    // again on the same timeout.
                    viewModel.signTimeOutMutableState.update { false }
                }
            }
        }
        launch {
            viewModel.errors.collect { errorMessage ->
                context?.let {
                    // Resolving the message needs a context, so errors that arrive while the
                    // fragment is detached are dropped.
                    errorMessage.resolve(it)
                        .let {
                            activity?.showCustomToast(it)
                        }
                }
            }
        }
        launch {
            viewModel.pinCodeEvents.collect { isChanged ->
                if (isChanged) {
                    MultiProfileSharedViewModel.resetSignInState(sharedViewModel)
                }
            }
        }
    }
}
