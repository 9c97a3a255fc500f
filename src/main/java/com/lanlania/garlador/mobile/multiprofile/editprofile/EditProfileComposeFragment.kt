/*
 * Hosts the profile-editing screen as a Compose fragment and connects an EditProfileViewModel to a
 * multi-profile view model shared through Koin and to the navigation graph. initData registers
 * fragment result listeners, gives the view model a profile-name provider and starts a profile
 * fetch only when the navigation-argument ID differs from the one already pending. When the
 * lifecycle scope is ready, four coroutines run. One copies the edited profile into the shared
 * view model, and two show toasts. The fourth turns each destination value into a navigation call
 * and then resets it to None. Content renders EditProfileScreen inside AppAdultTheme.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile

import androidx.compose.runtime.Composable
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.compose.component.toast.BasicToast
import com.lanlania.garlador.common_app.core.base.showAndHideErrorWithDelay
import com.lanlania.garlador.media_list_mo.kid.KidsResultListener
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.multiprofile.MultiProfileSharedViewModel
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.di.contracts.safeNavigate
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditProfileComposeFragment : BaseFragmentAppCompose() {
    private val profileViewModel: EditProfileViewModel by viewModel()
    /**
     * Koin's sharedViewModel takes this instance from the host activity, so the profile written
     * into it can be read by other fragments of the same activity.
     */
    private val sharedProfileViewModel: MultiProfileSharedViewModel by sharedViewModel()
    private val navArgs by navArgs<EditProfileComposeFragmentArgs>()

    override fun isAuthRequired(): Boolean = false

    override fun getViewModel(): EditProfileViewModel = profileViewModel

    override fun initData() {
        // For most keys, a new EditProfileResultHandler is built for each delivered result and
        // invoked at once with the key and bundle, with a different int per key. The avatar key
        // instead reuses the one KidsResultListener created here.
        setFragmentResultListener("requestLockProfile") { key, bundle -> EditProfileResultHandler(this, 4)(key, bundle) }
        setFragmentResultListener("avatarRq", KidsResultListener(this, 1))
        setFragmentResultListener("advanceEditRequest") { key, bundle -> EditProfileResultHandler(this, 1)(key, bundle) }
        setFragmentResultListener("argActiveProfileLockRequest") { key, bundle -> EditProfileResultHandler(this, 0)(key, bundle) }
        setFragmentResultListener("argDeactiveProfileLockRequest") { key, bundle -> EditProfileResultHandler(this, 2)(key, bundle) }
        setFragmentResultListener("reloadProfileRequest") { key, bundle -> EditProfileResultHandler(this, 3)(key, bundle) }
        // The ViewModel only holds the shared view model weakly
        val sharedReference = WeakReference(sharedProfileViewModel)
        // The provider yields an empty string once the shared view model has been collected or
        // when it has no profileSign.
        getViewModel().profileNameProvider = { sharedReference.get()?.sharedPreferenceManager?.profileSign.orEmpty() }
        // Pass the profile ID from nav args to the ViewModel.
        // Reload only when the ID changed since the last call.
        val profileId = navArgs.profileId
        // initData can run again for the same fragment, for example after recreation. If
        // pendingProfileId is already the nav-arg ID, nothing is fetched. If it holds "a" and the
        // args bring "b", it becomes "b" and one fetch is launched.
        if (getViewModel().pendingProfileId != profileId) {
            getViewModel().pendingProfileId = profileId
            // The fetch runs in viewModelScope, so it is tied to the view model rather than to
            // this fragment's lifecycle.
            getViewModel().viewModelScope.launch {
                getViewModel().fetchSingleProfileInfo(profileId)
            }
        }
    }

    override fun bindEvents() {
        // Error messages are observed with the fragment as lifecycle owner.
        getViewModel().errorMessage.observe(this, ::showAndHideErrorWithDelay)
    }

    override fun CoroutineScope.onLifecycleScopeReady() {
        launch {
            getViewModel().profile.collect {
                sharedProfileViewModel.profile = it
            }
        }

        launch {
            getViewModel().navigationEvents.collect {
                // Only a true value shows the toast; false and null are ignored.
                if (it == true) {
                    showAndHideToastWithDelay({
                        BasicToast(painter = null, text = getString(R.string.cant_open_screen_message))
                    })
                }
            }
        }

        launch {
            // collectLatest cancels handling of an older destination when a newer one arrives.
            getViewModel().destination.collectLatest {
                if (it != EditProfileDestinations.None) {
                    when (it) {
                        EditProfileDestinations.PreviousFragment -> findNavController().navigateUp()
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
                            // With a null authenticationReason nothing is navigated, but the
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

                        // Keeps the when exhaustive; the outer check already filters None.
                        EditProfileDestinations.None -> Unit
                    }
                    // Marks the request as consumed. The None emission this causes is skipped by
                    // the check above, so the reset triggers no navigation.
                    getViewModel().navigateTo(EditProfileDestinations.None)
                }
            }
        }

        launch {
            sharedProfileViewModel.signedInFlow.collect { success ->
                if (success) {
                    // Show the toast for five seconds.
                    showAndHideToastWithDelay(wait = 5000L, content = EditProfileComposables.showSecondToastComposable)

                    // Sets the shared sign-in state back to false after the toast has been shown.
                    sharedProfileViewModel._signInState.update { false }
                }
            }
        }
    }

    @Composable
    override fun Content() {
        // The screen gets the same view model whose flows are collected above.
        AppAdultTheme(this, null) {
            EditProfileScreen(viewModel = getViewModel())
        }
    }
}
