/*
 * Hosts the multi-profile navigation flow in Compose through a view binding whose NavHostFragment
 * supplies the NavController. When a new controller first appears, the graph is set with the
 * intent extras, and the intent action picks the starting screen; the navArgs actionIntent may
 * replace that action. setupViewModels attaches observers to the shared view model, including
 * LockStateObserver, which reads navController from this activity. A connection change logs the
 * user out and restarts the task.
 */
package com.lanlania.garlador.mobile.multiprofile

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import com.garlador.repository.helper.AuthenticateHelper
import com.lanlania.garlador.common.constant.AuthenticationRequestReason
import com.lanlania.garlador.common.interfaces.DialogManager
import com.lanlania.garlador.common_app.core.ConnectionListener
import com.lanlania.garlador.common_app.core.base.BaseActivityAppCompose
import com.lanlania.garlador.common_app.extension.showErrorToast
import com.lanlania.garlador.mobile.multiprofile.databinding.ActivityMultiProfileBinding
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.NavigateProfileListToUserTaste
import com.lanlania.garlador.mobile.R
import app.di.contracts.NavControllerNavigator
import app.di.contracts.ScreenNavigator
import app.di.contracts.StartingPageIntents
import app.di.contracts.safeNavigate
import app.di.contracts.safeNavigateWithArgs
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.ProfileListFragmentDirections
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

class MultiProfileActivity : BaseActivityAppCompose(), ConnectionListener {

    /**
     * Null until the binding factory finds the NavHostFragment's controller. Observers that
     * navigate through it do nothing while it is null.
     */
    var navController: NavController? = null
    private val sharedViewModel: MultiProfileSharedViewModel by viewModel()

    /**
     * Parsed lazily from the intent extras. The androidx navArgs delegate throws when the activity
     * has no extras, which is why it is only read after an extras check.
     */
    private val navArgs: MultiProfileActivityArgs by navArgs()
    @JvmField
    val profileHelper: Lazy<NavControllerNavigator> = inject()
    @JvmField
    val profileRouter: Lazy<ScreenNavigator> = inject()

    companion object {
        const val DEFAULT_FLAGS2 = 0
    }

    /**
     * Order matters: logout completes and this activity finishes before the starting intent is
     * launched.
     */
    override fun onConnectionChanged() {
        AuthenticateHelper().logoutCompleteProcess()
        finish()
        val restartIntent = GlobalContext.get().get<StartingPageIntents>().createStartingIntent(this, null, null)
        // CLEAR_TASK drops every activity in the task, and the current extras are copied over so
        // the restarted flow still receives them.
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        restartIntent.putExtras(intent)
        startActivity(restartIntent)
    }

    /**
     * Observers are tied to this activity's lifecycle, so they stop when it is destroyed.
     */
    override fun setupViewModels() {
        val viewModel = getViewModel()
        viewModel.kidProfileEvent.observe(this, FirstFlowLaunchObserver(this, this))
        viewModel.adultProfileEvent.observe(this, SecondFlowLaunchObserver(this, this))
        viewModel.profileInfo.observe(this, LockStateObserver(viewModel, this))
    }

    @Composable
    override fun SetContent() {
        AndroidViewBinding(
            factory = ::initializeMultiProfileBinding,
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxSize()
        )
    }

    private fun initializeMultiProfileBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ActivityMultiProfileBinding {
        val binding = ActivityMultiProfileBinding.inflate(inflater, parent, attachToParent)
        val navHostFragment = binding.navHostFragmentAccount.getFragment<NavHostFragment?>()
        val controller = navHostFragment?.navController
        // Graph setup and action dispatch run only for a controller not already stored. A repeated
        // factory call with the same controller therefore neither resets the graph nor navigates
        // again.
        if (controller != null && navController != controller) {
            navController = controller
            val extras = intent.extras
            // The intent extras become the arguments of the graph's start destination.
            controller.setGraph(controller.navInflater.inflate(2131886105), extras)
            if (intent.extras != null) {
                val argsAction = navArgs.actionIntent
                // An empty actionIntent keeps the intent's own action. Only a non-empty one
                // overrides it.
                if (argsAction != null && argsAction.length > 0) {
                    intent.action = navArgs.actionIntent
                }
            }
            when (intent.action) {
                "direct_edit" -> {
                    // A missing profile_id defaults to 0L, which gives "0", so the activity shows
                    // an error toast and goes back.
                    if (intent.getLongExtra("profile_id", 0L).toString() != "0") {
                        val isKid = intent.getBooleanExtra("is_kid", false)
                        getViewModel().sharedPreferenceManager.setProfileId(intent.getLongExtra("profile_id", 0L).toString())
                        // Only kid profiles navigate here. For other profiles, storing the id is
                        // the only effect.
                        if (isKid) {
                            val navOptions = NavOptions.Builder()
                                .setPopUpTo(controller.graph.id, true)
                                .build()
                            // Reads back the id just stored, converting the string to a long: "42"
                            // becomes 42L.
                            val profileId = getViewModel().sharedPreferenceManager.getProfileId().toLong()
                            controller.safeNavigateWithArgs(
                                ProfileListFragmentDirections.createAdultAuthRequest(
                                    AuthenticationRequestReason.EditProfileSetting, profileId, isDirectEdit = true
                                ),
                                navOptions
                            )
                        }
                    } else {
                        showErrorToast(getString(2132083986))
                        onBackPressed()
                    }
                }

                "action_new_profile" -> {
                    // Navigates without NavOptions, so the current back stack is kept beneath the
                    // auth request.
                    controller.safeNavigate(
                        ProfileListFragmentDirections.createAdultAuthRequest(AuthenticationRequestReason.AddNewProfile)
                    )
                }

                "action_choose_kids_profile" -> {
                    // Pops up to and including the given destination before navigating, so Back
                    // skips it.
                    val navOptions = NavOptions.Builder()
                        .setPopUpTo(2131427951, true)
                        .build()
                    controller.safeNavigateWithArgs(ActionOnlyNavDirections(2131428408), navOptions)
                }

                "action_unlock" -> {
                    val navOptions = NavOptions.Builder()
                        .setPopUpTo(2131427951, true)
                        .build()
                    controller.safeNavigateWithArgs(
                        ActionOnlyNavDirections(R.id.action_global_profilelocked),
                        navOptions
                    )
                }

                "action_taste" -> {
                    if (intent.getLongExtra("profile_id", 0L).toString() != "0") {
                        val isKid = intent.getBooleanExtra("is_kid", false)
                        // The kid flag is recorded on the shared view model before navigation, so
                        // the destination can read it.
                        getViewModel().kidCheckPending = isKid
                        getViewModel().sharedPreferenceManager.setProfileId(intent.getLongExtra("profile_id", 0L).toString())
                        val navOptions = NavOptions.Builder()
                            .setPopUpTo(controller.graph.id, true)
                            .build()
                        // Defaults to true when the intent does not carry navigateFromActivity.
                        val fromActivity = intent.getBooleanExtra("navigateFromActivity", true)
                        controller.safeNavigateWithArgs(
                            NavigateProfileListToUserTaste(fromActivity),
                            navOptions
                        )
                    } else {
                        showErrorToast(getString(2132083986))
                        onBackPressed()
                    }
                }

                "unlock_profile" -> {
                    val viewModel = getViewModel()
                    val profileId = intent.getLongExtra("profile_id", 0L)
                    // This branch does not navigate. It only asks the view model for the profile
                    // with this id, which is 0 when the extra is absent.
                    viewModel.getSingleProfileInfo(profileId)
                }

                else -> Unit
            }
        }
        return binding
    }

    override fun getViewModel(): MultiProfileSharedViewModel = sharedViewModel

    override fun getDialogManager(): DialogManager? = null

    override fun setupViews() = Unit

    override fun setupListeners() = Unit
}
