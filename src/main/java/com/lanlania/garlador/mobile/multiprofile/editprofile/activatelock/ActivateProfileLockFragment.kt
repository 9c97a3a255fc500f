/*
 * Runs the screen that turns on a profile lock and reports the outcome to the screen before it.
 * initData copies the profile chosen in the shared multi-profile view model into the lock view
 * model, and Content draws the Compose screen from that lock view model. Two coroutines collect
 * the view model's flows: one sends the user to re-authenticate when the unauthorized flag is
 * raised, and one closes the screen once a lock result arrives. One-off navigation events come
 * separately through a LiveData observed in bindEvents.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.activatelock

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.setFragmentResult
import app.di.contracts.safeNavigate
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import com.lanlania.garlador.common.constant.AuthenticationRequestReason
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.mobile.multiprofile.MultiProfileSharedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ActivateProfileLockFragment : BaseFragmentAppCompose() {

    private val lockViewModel by viewModel<ActivateProfileLockViewModel>()
    /**
     * Shared with the other multi-profile screens, so it holds the profile chosen before this
     * screen opened.
     */
    private val profileViewModel by sharedViewModel<MultiProfileSharedViewModel>()

    @Composable
    override fun Content() {
        AppAdultTheme(
            this,
            null,
            content = {

                val context = this@ActivateProfileLockFragment

                val viewModel = context.viewModel
                val navController = context.findNavController()

                ActivateProfileLockScreen(viewModel = viewModel, onBackClick = {
                    navController.popBackStack()
                },
                )
            }
        )
    }

    override fun CoroutineScope.onLifecycleScopeReady() {
        launch {
            // A timed-out session sends the user to authenticate again, then the flag is cleared
            viewModel.unauthorized.collect {
                if (it) {
                    findNavController().safeNavigate(
                        NavigateToAuthenticationOptions(
                            AuthenticationRequestReason.EditProfileSetting,
                            false,
                            false,
                            false,
                            0L
                        )
                    )

                    // Clearing the flag after navigating stops the collector from redirecting
                    // again for the same timeout.
                    viewModel.mutableUnauthorized.value = false
                }
            }
        }
        launch {
            viewModel.state.collect {
                // Null means no lock result yet, so the screen stays open until the view model
                // posts true or false.
                if (it == null)
                    return@collect
                findNavController().popBackStack()
                // The previous screen reads the outcome under the "requestLockProfile" key as the
                // boolean "isLockSuccessful".
                setFragmentResult(
                    "requestLockProfile",
                    bundleOf("isLockSuccessful" to it)
                )
            }
        }
    }

    override fun initData() {
        // If no profile is selected, the lock view model keeps its own defaults; a missing
        // profileId becomes 0.
        profileViewModel.profile?.let { profile ->
            viewModel.pendingToken = profile.profileId ?: 0
            viewModel.updateUserInfo(
                profileName = profile.caption,
                avatarUrl = profile.avatarDataClass?.picturePath
            )
        }
    }

    /**
     * The base class auth check is off; a lapsed session is handled by the unauthorized collector
     * instead.
     */
    override fun isAuthRequired(): Boolean = false

    override fun bindEvents() {
        viewModel.events.observe(this, Observer(::handleEvent))
    }

    private fun handleEvent(event: SideEffect<Event>?) {
        // Only an event not yet handled is acted on, so a re-delivered LiveData value does not
        // navigate twice.
        val e = event?.extractDataIfNotHandled() ?: return

        when (e) {
            is NavigateTo -> {
                val id = e.getNavigateToResId() ?: return
                val action =
                    ActivateProfileLockFragmentDirections.navigateToActivateProfileLockFragmentSToVodItemFragmentV2(
                        e.contentId,
                        false,
                        e.categoryId ?: -1,
                        tags = null,
                        true
                    )

                // The target is the event's resource id, and only the generated action's arguments
                // are reused.
                findNavController().safeNavigate(id, args = action.arguments)
            }

            else -> {}
        }
    }

    val viewModel: ActivateProfileLockViewModel get() = lockViewModel
}
