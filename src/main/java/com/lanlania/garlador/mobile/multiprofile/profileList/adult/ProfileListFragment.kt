/*
 * Hosts the adult profile list screen in Compose and routes its events to navigation. The Compose
 * tree reads flags on ProfileListViewModel. isRefreshing picks the editable or the main list, and
 * isEditMode drives the pull-to-refresh indicator. Navigation comes from eventFlow, actionFlow and
 * the add-profile fragment result, and each leads to a safeNavigate call or a profile reload.
 * isAuthRequired first leaves the editable list, then runs a two-step exit. requestProfileList is
 * the single reload path, reached from onResume, pull-to-refresh, the result listener and
 * isAuthRequired.
 */
package com.lanlania.garlador.mobile.multiprofile.profileList.adult

import android.os.Handler
import android.os.Looper
import app.di.contracts.safeNavigate
import com.lanlania.garlador.common.constant.AuthenticationRequestReason
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.navigation.WebViewIntentFactory
import com.lanlania.garlador.mobile.multiprofile.MultiProfileSharedViewModel
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.multiprofile.profileList.screen.ProfileListDimens
import com.lanlania.garlador.mobile.multiprofile.profileList.screen.ProfileListEditableScreen
import com.lanlania.garlador.mobile.multiprofile.profileList.screen.ProfileListMainScreen
import com.lanlania.garlador.utils.extension.collectLatestLifeCycle
import com.lanlania.garlador.utils.extension.showCustomToast
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileListFragment : BaseFragmentAppCompose() {
    private val profileListViewModel: ProfileListViewModel by viewModel()
    /**
     * Renames the delegated property's JVM getter so it does not clash with the public
     * getMultiProfileViewModel() method, which has the same JVM signature.
     */
    @get:JvmName("sharedMultiProfileViewModel")
    private val multiProfileViewModel: MultiProfileSharedViewModel by sharedViewModel()
    private val navigationManager: WebViewIntentFactory by inject()
    /**
     * Created lazily on the main looper and used only to clear exitPending 2000 ms after it is
     * set.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val navArgs: ProfileListFragmentArgs by navArgs()
    /**
     * True during the window after a first exit attempt; a second attempt inside that window
     * finishes the task.
     */
    private var exitPending = false

    override fun getViewModel(): ProfileListViewModel {
        return profileListViewModel
    }

    @Composable
    override fun Content() {
        AppAdultTheme(this, null) {
            val viewState by profileListViewModel.noInternetManager
                .state
                .collectAsStateWithLifecycle()

            // While the no-internet manager reports its screen, the profile list is not composed
            // at all.
            if (viewState.showNoInternetScreen) {
                NoInternetScreen(state = viewState)
            } else {
                ProfileListScreen()
            }
        }
    }

    override fun initData() {
        // Opening in edit mode means setting isRefreshing, since that flag is what selects
        // ProfileListEditableScreen below.
        if (navArgs.startInEditMode) {
            profileListViewModel.isRefreshing.value = true
        }
    }

    override fun isAuthRequired(): Boolean {
        // Branch order matters: leaving the editable list is checked first, so an exit can never
        // start while that list is shown.
        return when {
            profileListViewModel.isRefreshing.value -> {
                profileListViewModel.isRefreshing.value = false
                requestProfileList()
                return true
            }

            // Example: a first call at 0 ms shows the toast and sets the flag, a call at 1500 ms
            // calls finishAffinity, and a call at 2500 ms finds the flag cleared and shows the
            // toast again. An empty access token makes this branch apply even with no pending
            // exit.
            exitPending || profileListViewModel.userRepository.getAccessToken().isEmpty() -> {
                val activity = this.activity
                if (activity != null) {
                    if (exitPending) {
                        activity.finishAffinity()
                    } else {
                        this.exitPending = true
                        this.activity?.showCustomToast(activity.getString(R.string.puth_back_to_exit))
                        handler.postDelayed({
                            this.exitPending = false
                        }, 2000)
                    }
                }
                // This is returned even when no activity is attached, in which case exitPending
                // stays unchanged.
                true
            }

            else -> false
        }
    }

    override fun bindEvents() {
        profileListViewModel.errorMessage.observe(this, AdultProfileStringObserver(this))
        multiProfileViewModel.tasteSelectionEvent.observe(
            this,
            AdultProfileNavigationObserver(this)
        )
        this.collectLatestLifeCycle(
            profileListViewModel.eventFlow
        ) {
            // The profile is stored on the shared view model before either branch runs. A null
            // isLock counts as unlocked and resets the sign-in state.
            multiProfileViewModel.profile = it
            if (it.isLock == true) {
                findNavController().safeNavigate(
                    ProfileListFragmentDirections.actionProfileListFragmentToNavPin()
                )
            } else MultiProfileSharedViewModel.resetSignInState(multiProfileViewModel)
        }


        // Each navigation action maps to exactly one destination; the pin route is the same one
        // used for locked profiles above.
        this.collectLatestLifeCycle(
            profileListViewModel.actionFlow
        ) { event ->
            when (event) {
                is ProfileListNavigation.NavigateToAuthenticationOptionsFragment -> {
                    findNavController().safeNavigate(
                        ProfileListFragmentDirections.createAdultAuthRequest(
                            AuthenticationRequestReason.AddNewProfile
                        )
                    )
                }

                ProfileListNavigation.NavigateToPinCodeFragment -> {
                    findNavController().safeNavigate(
                        ProfileListFragmentDirections.actionProfileListFragmentToNavPin()
                    )
                }

                is ProfileListNavigation.NavigateToEditProfileFragment -> {
                    findNavController().safeNavigate(
                        ProfileListFragmentDirections.navigateProfileListToEditProfile(
                            profileId = event.profileId
                        )
                    )
                }
            }
        }
        setFragmentResultListener(
            "addProfileRequest"
        ) { _, bundle ->
            // The authentication screens answer an add request once the account is confirmed;
            // the new profile is then named on the add-profile screen.
            if (bundle.getBoolean("isNewProfileRequested")) {
                findNavController().safeNavigate(
                    ProfileListFragmentDirections.actionProfileListFragmentToAddProfileFragment()
                )
            }
            // The list is reloaded whether or not a new profile was requested, so the grid
            // reflects any change made during authentication.
            requestProfileList()
        }
    }


    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun ProfileListScreen() {
        // With no window size class yet, nothing is composed and the function simply returns.
        val widowSizeClass = getStateHandler() ?: return

        // Keyless remember computes the dimensions once for this composition, so later window-size
        // changes are not picked up here.
        val profileListDimens = remember {
            ProfileListDimens(
                windowSizeClass = widowSizeClass
            )
        }

        // Remembered so the same lambda instance is passed to the screens on every recomposition.
        val profileInfoClicked = remember { { onInfoButtonLambda().invoke() } }
        val lazyGridState = rememberLazyGridState()

        Scaffold(
            modifier = Modifier
                .fillMaxSize(1f),
        ) { scaffoldPadding ->
            val isEditMode = profileListViewModel.isEditMode.value
            // The indicator follows isEditMode, which onPullRefresh raises and clears, not the
            // list's edit state.
            PullToRefreshBox(
                isRefreshing = isEditMode,
                onRefresh = this::onPullRefresh,
                modifier = Modifier
                    .padding(paddingValues = scaffoldPadding)
                    .fillMaxSize(1f)
            ) {
                // Editable list while in edit mode, otherwise the regular list
                if (profileListViewModel.isRefreshing.value) {
                    // Both screens receive the profiles combined with canAddProfile's current
                    // value, converted to a persistent list for Compose.
                    ProfileListEditableScreen(
                        profileList = (profileListViewModel.profiles + profileListViewModel.canAddProfile.value).toPersistentList(),
                        gridState = lazyGridState,
                        profileListDimens = profileListDimens,
                        adultProfileClickListener = profileListViewModel::onProfileItemClick,
                        exitEditModeListener = profileListViewModel::exitEditMode,
                        onInfoButtonClicked = profileInfoClicked
                    )
                } else {
                    // The count falls back to 0 when there is no profile data or no profile list.
                    ProfileListMainScreen(
                        profileList = (profileListViewModel.profiles + profileListViewModel.canAddProfile.value).toPersistentList(),
                        gridState = lazyGridState,
                        profileListDimens = profileListDimens,
                        adultProfileClickListener = profileListViewModel::onProfileItemClick,
                        numberOfProfiles = profileListViewModel.profile?.profileList?.size ?: 0,
                        enterEditModeListener = profileListViewModel::enterEditMode,
                        onInfoButtonClicked = profileInfoClicked
                    )
                }
            }
        }
    }

    private fun onInfoButtonLambda(): () -> Unit {
        return ::onInfoButtonClick
    }

    /**
     * Does nothing unless an activity is attached and the profile config carries a help video URL;
     * otherwise it opens that URL with the help title.
     */
    private fun onInfoButtonClick() {
        val activity: FragmentActivity? = this.activity
        if (activity != null) {
            getMultiProfileViewModel()
                .configRepository
                .getProfileConfig()
                ?.helpVideo
                ?.let { helpVideoUrl ->
                    val intent = navigationManager.createIntent(
                        context = activity,
                        url = helpVideoUrl,
                        title = getString(R.string.help),
                    )
                    startActivity(intent)
                }
        }
    }

    private fun onPullRefresh() {
        // Raising isEditMode shows the pull indicator, and requestProfileList may clear it again
        // at once when canRetry() is false.
        profileListViewModel.isEditMode.value = true
        requestProfileList()
        // Keep the refresh indicator visible briefly before hiding it
        CoroutineScope(Dispatchers.Main).launch {
            // The indicator is hidden after 500 ms regardless of whether the request has finished.
            delay(500)
            profileListViewModel.isEditMode.value = false
        }
    }

    /**
     * Public accessor for the shared view model; onInfoButtonClick reaches the config repository
     * through it.
     */
    fun getMultiProfileViewModel(): MultiProfileSharedViewModel {
        return multiProfileViewModel
    }

    /**
     * start request to the server for getting all profiles.
     */
    private fun requestProfileList() {
        // When no retry is possible, the pull indicator is cleared before the request is handed
        // off.
        if (canRetry().not()) {
            profileListViewModel.isEditMode.value = false
        }

        // The load goes through runOrQueue under one fixed key instead of calling getProfilesList
        // directly.
        profileListViewModel.runOrQueue(
            key = "PROFILE_LIST_REQUEST",
            block = profileListViewModel::getProfilesList
        )
    }

    override fun onResume() {
        super.onResume()

        // Reloads the profiles on every resume, including the return from the pin, edit and
        // add-profile destinations.
        requestProfileList()
    }

}
