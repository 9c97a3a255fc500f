package com.lanlania.garlador.mobile.multiprofile.editprofile

import androidx.compose.material3.V0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.q1_2
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.util.DispatchingFunction2
import com.lanlania.garlador.common_app.util.toast.ToastDisplayer
import com.lanlania.garlador.media_list_mo.kid.KidsResultListener
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.fragments.live_browser.mini_player.MiniPlayerCallback
import com.lanlania.garlador.mobile.multiprofile.MultiProfileSharedViewModel
import app.util2.AnalyticsUtils
import fragmentui.ShowInFragment
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.safeNavigate
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import toast.ToastMessage

/**
 * Compose-hosted screen for editing one profile. It mirrors the edited profile into the shared
 * view model and turns destination events into navigation.
 */
class EditProfileComposeFragment : BaseFragmentAppCompose() {
    private val profileViewModel: EditProfileViewModel by viewModel()
    private val sharedProfileViewModel: MultiProfileSharedViewModel by sharedViewModel()
    private val navArgs by navArgs<EditProfileComposeFragmentArgs>()

    override val isAuthRequired: Boolean
        get() = false

    override fun getViewModel(): EditProfileViewModel = profileViewModel

    override fun initData() {
        AnalyticsUtils.registerResultListener(this, "requestLockProfile", MiniPlayerCallback(this, 1))
        AnalyticsUtils.registerResultListener(this, "avatarRq", KidsResultListener(this, 1))
        AnalyticsUtils.registerResultListener(this, "advanceEditRequest", DispatchingFunction2(this, 1))
        AnalyticsUtils.registerResultListener(this, "argActiveProfileLockRequest", EditProfileResultHandler(this, 0))
        AnalyticsUtils.registerResultListener(this, "argDeactiveProfileLockRequest", V0_2(this, 2))
        AnalyticsUtils.registerResultListener(this, "reloadProfileRequest", q1_2(this, 3))
        // The ViewModel only holds the shared view model weakly
        val sharedReference = WeakReference(sharedProfileViewModel)
        getViewModel().profileNameProvider = { sharedReference.get()?.profile?.name }
        // Pass the profile ID from nav args to the ViewModel.
        // Reload only when the ID changed since the last call.
        val profileId = navArgs.profileId
        if (getViewModel().pendingProfileId != profileId) {
            getViewModel().pendingProfileId = profileId
            // Launched in viewModelScope rather than a lifecycle scope, so the fetch keeps running
            // if the fragment's lifecycle ends first.
            getViewModel().viewModelScope.launch {
                getViewModel().fetchSingleProfileInfo(profileId)
            }
        }
    }

    override fun bindEvents() {
        getViewModel().errorMessage.observe(this, ::showToast)
    }

    override fun CoroutineScope.onLifecycleScopeReady() {
        launch {
            // Every emitted profile is copied into the shared view model, which also feeds
            // profileNameProvider above.
            getViewModel().profile.collect {
                sharedProfileViewModel.profile = it
            }
        }

        launch {
            getViewModel().navigationEvents.collect {
                // Only an explicit true shows the toast; false and null are ignored.
                if (it == true) {
                    ToastDisplayer.showAndHideToastWithDelay(this@EditProfileComposeFragment) {
                        ToastMessage(null, getString(R.string.cant_open_screen_message))
                    }
                }
            }
        }

        launch {
            // collectLatest cancels handling of a destination still in progress when a newer one
            // arrives.
            getViewModel().destination.collectLatest {
                if (it != EditProfileDestinations.None) {
                    when (it) {
                        EditProfileDestinations.PreviousFragment -> findNavController().navigateUp()
                        // Goes through the activity's back dispatcher instead of the nav
                        // controller; does nothing if the fragment is detached.
                        EditProfileDestinations.PreviousActivity -> {
                            activity?.onBackPressedDispatcher?.onBackPressed()
                        }

                        EditProfileDestinations.AdvancedSettings -> {
                            findNavController()
                                .safeNavigate(EditProfileComposeFragmentDirections.actionEditProfileComposeFragmentToAdvancedSettingsComposeFragment())
                        }

                        EditProfileDestinations.PlaybackSettings -> {
                            findNavController()
                                .safeNavigate(EditProfileComposeFragmentDirections.actionToPlaybackSettingsComposeFragment())
                        }

                        EditProfileDestinations.ChooseAvatar -> {
                            findNavController()
                                .safeNavigate(EditProfileComposeFragmentDirections.actionEditProfileToChooseAvatar())
                        }

                        EditProfileDestinations.AuthenticationOptions -> {
                            // With no authenticationReason, nothing is navigated, but the
                            // destination is still reset below.
                            getViewModel().authenticationReason?.let{
                                findNavController()
                                    .safeNavigate(
                                        EditProfileComposeFragmentDirections.navigateToAuthenticationOptions(
                                            authenticationReason = it
                                        )
                                    )
                            }
                        }

                        EditProfileDestinations.LockProfile -> {
                            findNavController()
                                .safeNavigate(EditProfileComposeFragmentDirections.actionEditProfileToLockProfileComposeFragment())
                        }

                        EditProfileDestinations.None -> Unit
                    }
                    // Reset once handled. Since None is skipped above, each destination is acted
                    // on only once until it is set again.
                    getViewModel().navigateTo(EditProfileDestinations.None)
                }
            }
        }

        launch {
            sharedProfileViewModel.profileUpdated.collect { success ->
                if (success) {
                    // Show the toast for five seconds.
                    showToast(displayTime = 5000L, showSecondLayout = EditProfileComposables.showSecondToastComposable)

                    // Cleared only after a successful update; a failed update leaves signedInState
                    // unchanged.
                    sharedProfileViewModel.signedInState.update { false }
                }
            }
        }
    }

    @Composable
    override fun Content() {
        ShowInFragment {
            EditProfileScreen(viewModel = getViewModel())
        }
    }
}
