/*
 * Hosts the Compose advanced-settings screen for one profile and connects its view model to
 * navigation, user messages and the activity-wide multi-profile view model. In initData the
 * profile held by the shared view model is turned into an AdvancedSettingsUiModel and pushed into
 * the view model's profile state. Once the lifecycle scope is ready, the fragment collects the
 * alert, message, destination and update-success flows. Each destination is acted on once and then
 * reset to None. Update success is passed both to the shared view model and to a fragment result.
 * Error keys from all three message sources go through the same resolveErrorMessage lookup.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.lanlania.garlador.common.constant.AuthenticationRequestReason
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.extension.showErrorToast
import com.lanlania.garlador.mobile.multiprofile.MultiProfileSharedViewModel
import com.lanlania.garlador.mobile.multiprofile.R
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.navigation.AdvancedSettingsDestination
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.AdvancedSettingsScreen
import com.lanlania.garlador.common_app.extension.showErrorSnackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.model2.AdvancedSettingsUiModel
import app.model2.MediaBlackListUiModel
import app.model2.UiResult
import app.di.contracts.safeNavigate
import app.di.contracts.safeNavigateWithArgs
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import mapper.AgeRangeMapper
import androidx.fragment.app.setFragmentResult
import java.lang.ref.WeakReference

class AdvancedSettingsFragment : BaseFragmentAppCompose() {

    /**
     * The JVM name on the getter keeps the property's generated getViewModel() from clashing with
     * the overridden getViewModel() below.
     */
    @get:JvmName("settingsViewModel")
    private val viewModel: AdvancedSettingsViewModel by viewModel()
    override fun getViewModel(): AdvancedSettingsViewModel = viewModel

    /**
     * Koin's sharedViewModel takes the instance from the host activity, so the profile chosen on
     * earlier multi-profile screens is visible here.
     */
    private val viewModelShared: MultiProfileSharedViewModel by sharedViewModel()

    /**
     * Every call notifies the view model through onOpenSettings before reporting that
     * authentication is required.
     */
    override fun isAuthRequired(): Boolean {
        viewModel.onOpenSettings()
        return true
    }

    override fun initData() {
        // Build the screen state from the profile held by the shared view model
        val profile = viewModelShared.profile
        // The state becomes Success only when both the profile and its profileId are non-null. For
        // example, a profile whose profileId is null ends up as a Failure with no payload.
        viewModel.profileState.update {
            if (profile != null) {
                val profileId = profile.profileId
                val advancedSettings = if (profileId != null) {
                    // Missing text fields become empty strings, and null isDefault or isKid flags
                    // count as false.
                    AdvancedSettingsUiModel(
                        profileId.toLong(),
                        profile.caption ?: "",
                        profile.avatarDataClass?.profileAvatarId,
                        profile.isDefault == true,
                        profile.isKid == true,
                        profile.watchTimeRestriction ?: "",
                        profile.watchStartTime ?: "",
                        profile.watchEndTime ?: "",
                        AgeRangeMapper.toUiModel(profile.ageRangeDataModel),
                        profile.profileMediaBlackList?.mapNotNull { item ->
                            // Items without an id or caption are skipped
                            val id = item.id
                            if (id != null) {
                                val caption = item.caption
                                if (caption != null) {
                                    // A missing productionYear is stored as an empty string, so
                                    // the item is kept rather than dropped.
                                    MediaBlackListUiModel(id, caption, item.productionYear ?: "")
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                        } ?: emptyList()
                    )
                } else {
                    null
                }
                if (advancedSettings != null) UiResult.Success(advancedSettings) else UiResult.Failure()
            } else {
                UiResult.Failure()
            }
        }
        // The lambda stored in the view model holds only a weak reference, so it does not keep the
        // shared view model alive. Once that reference is cleared, the provider returns an empty
        // name.
        val sharedViewModelReference = WeakReference(viewModelShared)
        viewModel.profileNameProvider = {
            sharedViewModelReference.get()?.sharedPreferenceManager?.profileSign.orEmpty()
        }
    }

    override fun bindEvents() {
        // Observed with the fragment as lifecycle owner. Keys that resolveErrorMessage does not
        // recognise produce no snackbar.
        viewModel.errorMessage.observe(this) {
            resolveErrorMessage(it)?.let { message ->
                showErrorSnackbar(this@AdvancedSettingsFragment, message)
            }
        }
    }

    @Composable
    override fun Content() {
        AppAdultTheme(this, null) {
            AdvancedSettingsScreen(viewModel)
        }
    }

    override fun CoroutineScope.onLifecycleScopeReady() {
        // Alerts appear as a toast on the activity and are dropped while the fragment has no
        // activity.
        viewModel.alertFlow.onEach { alert ->
            resolveErrorMessage(alert)?.let { message ->
                activity?.let { it.showErrorToast(message) }
            }
        }.launchIn(this)

        // Only the key of each message is used to choose the text.
        viewModel.messageFlow.onEach { messageError ->
            resolveErrorMessage(messageError.key)?.let { message ->
                showErrorSnackbar(this@AdvancedSettingsFragment, message)
            }
        }.launchIn(this)

        launch {
            // collectLatest cancels handling of an earlier destination if a newer one arrives
            // first. None is the idle value and is skipped.
            viewModel.destination.collectLatest { destination ->
                if (destination != AdvancedSettingsDestination.None) {
                    when (destination) {
                        AdvancedSettingsDestination.AuthenticationOptions -> {
                            // Opens authentication options with EditProfileSetting as the reason.
                            findNavController().safeNavigate(
                                NavigateToAuthenticationOptions(
                                    AuthenticationRequestReason.EditProfileSetting,
                                    false,
                                    false,
                                    false,
                                    0L
                                )
                            )
                        }

                        AdvancedSettingsDestination.PreviousFragment -> {
                            findNavController().navigateUp()
                        }

                        AdvancedSettingsDestination.ProfileList -> {
                            // The inclusive pop removes the account_navigation entry together with
                            // everything above it.
                            findNavController().popBackStack(R.id.account_navigation, true)
                        }

                        AdvancedSettingsDestination.SelectNewProfile -> {
                            val navController = findNavController()
                            // Pops back to the graph's start destination but keeps it, and
                            // launchSingleTop stops a second profile list from stacking if one is
                            // already on top.
                            val options = navOptions {
                                navController.graph.startDestinationId.let {
                                    popUpTo(it) {
                                        inclusive = false
                                    }
                                }
                                launchSingleTop = true
                            }
                            navController.safeNavigateWithArgs(
                                NavigateToProfileList(false),
                                options
                            )
                        }

                        AdvancedSettingsDestination.None -> {}
                    }
                    // Reset so the same destination is not handled twice
                    viewModel.destinationState.value = AdvancedSettingsDestination.None
                }
            }
        }

        // The same result goes to the shared view model and to any listener registered for
        // "reloadProfileRequest". That listener has to read the bundle key exactly as spelled
        // here.
        viewModel.updateProfileSuccessEvent.onEach { reloadProfileResult ->
            viewModelShared.profileListProfileUpdated.update { reloadProfileResult }
            this@AdvancedSettingsFragment.setFragmentResult(
                "reloadProfileRequest",
                bundleOf(
                    "reloadProfileReResult" to reloadProfileResult,
                )
            )
        }.launchIn(this)
    }

    /**
     * Turns a known error key into a localized string, for example "Retry" gives the
     * operation-failed message. A null or unknown key returns null, so callers show nothing.
     */
    private fun resolveErrorMessage(key: String?): String? {
        return when (key) {
            "DuplicateItem" -> getString(R.string.msg_duplicate_profile)
            "Retry" -> getString(R.string.message_operation_failed_try_again)
            else -> null
        }
    }
}
