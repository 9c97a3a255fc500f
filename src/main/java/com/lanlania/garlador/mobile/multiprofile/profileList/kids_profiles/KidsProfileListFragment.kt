/*
 * Shows the kid profiles as a grid inside a Compose fragment and acts on the profile the user
 * picks. Content reads the view model's connectivity state and shows either a no-internet screen
 * or the grid. initData starts loading through runOrQueue, and pull-to-refresh raises the loading
 * flag, reloads, then lowers the flag after a fixed delay. bindEvents listens to three streams:
 * selected profiles, close events from the shared view model, and a result flow that goes back.
 * The chosen profile is stored in the shared view model before any navigation, so the next
 * destination can read it.
 */
package com.lanlania.garlador.mobile.multiprofile.profileList.kids_profiles

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.mobile.multiprofile.MultiProfileSharedViewModel
import com.lanlania.garlador.mobile.multiprofile.R
import com.lanlania.garlador.mobile.multiprofile.profileList.screen.EmptyProfileItem
import com.lanlania.garlador.mobile.multiprofile.profileList.screen.ProfileListDimens
import com.lanlania.garlador.mobile.multiprofile.profileList.screen.ProfileListItemComposable
import com.lanlania.garlador.utils.extension.collectLatestLifeCycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.di.contracts.safeNavigateWithArgs
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.lanlania.garlador.common_app.compose.theme.ApplicationTheme

class KidsProfileListFragment : BaseFragmentAppCompose() {

    /**
     * Without its own JVM name, this property's getter would be named getViewModel and clash with
     * the getViewModel() override below.
     */
    @get:JvmName("kidsProfileListViewModel")
    val viewModel: KidsProfileListViewModel by viewModel()
    /**
     * Koin's sharedViewModel scopes this to the activity, so the other multiprofile fragments see
     * the same instance and its profile field.
     */
    private val sharedViewModel: MultiProfileSharedViewModel by sharedViewModel()

    override fun getViewModel() = viewModel

    @Composable
    override fun Content() {
        ApplicationTheme(this, true, null, false) {
            // Collected with the lifecycle, so a change in showNoInternetScreen recomposes this
            // and swaps the whole screen.
            val dataStateUi by viewModel.noInternetManager.state.collectAsStateWithLifecycle()

            when {
                dataStateUi.showNoInternetScreen -> NoInternetScreen(state = dataStateUi)
                else -> KidsProfileList()
            }
        }

    }

    override fun initData() {
        loadProfiles()
    }

    override fun isAuthRequired(): Boolean {
        return false
    }

    override fun bindEvents() {


        // Each event pairs a nullable profile with an edit-mode flag. The profile is saved first,
        // so the shared view model holds it whichever branch runs.
        collectLatestLifeCycle(viewModel.selectedProfileFlow) { event ->
            val kidsProfile = event.first
            val editMode = event.second

            sharedViewModel.profile = kidsProfile

            // A null profile gives false here, so it takes the reset branch rather than
            // navigating.
            val isLock = kidsProfile?.isLock == true

            if (isLock) {
                findNavController().safeNavigateWithArgs(
                    ActionOnlyNavDirections(R.id.navigation_kids_profile_fragment),
                    navOptions {
                        // In edit mode, popUpTo with inclusive removes the list from the back
                        // stack, so going back from the next screen skips this list.
                        if (editMode) {
                            popUpTo(R.id.navigation_kids_profile_list) {
                                inclusive = true
                            }
                        }
                    }
                )
            } else {
                MultiProfileSharedViewModel.resetSignInState(sharedViewModel)
            }
        }

        // Observed with the fragment as lifecycle owner, so close events only act while it is
        // active.
        sharedViewModel.closeEvent.observe(this) {
            findNavController().navigateUp()
        }

        // The emitted value is ignored; any emission triggers a back press.
        collectLatestLifeCycle(viewModel.resultFlow) {
            activity?.onBackPressed()
        }

    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun KidsProfileList() {

        // When this list is empty, the scaffold is left blank, with no grid and no back item.
        val kidsProfileList = viewModel.profiles

        val fullWindowSize = WindowSizeClassLocal.current

        // Dimensions are rebuilt only when the window size class changes, not on every
        // recomposition.
        val dimens = remember(fullWindowSize) { ProfileListDimens(fullWindowSize) }

        Scaffold(
            modifier = Modifier.fillMaxSize(1f)
        ) { paddingValues ->

            if (kidsProfileList.isNotEmpty()) {

                val state = rememberLazyGridState()

                PullToRefreshBox(
                    viewModel.isLoading.value,
                    ::onPullRefresh,
                    Modifier
                        .fillMaxSize(1f)
                        .padding(paddingValues)
                ) {

                    LazyVerticalGrid(
                        state = state,
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(dimens.spaceSize),
                        columns = GridCells.Fixed(dimens.horizontalCount),
                        verticalArrangement = Arrangement.spacedBy(dimens.verticalSpaceSize),
                        horizontalArrangement = Arrangement.spacedBy(dimens.horizontalSpaceSize)
                    ) {
                        // All profile cells share one content type so their compositions can be
                        // reused. With no key, each cell is identified by its position.
                        this.items(
                            items = kidsProfileList,
                            contentType = {
                                "KidsProfileItem"
                            }
                        ) { item ->
                            ProfileListItemComposable(
                                item = item,
                                onClick = { viewModel.selectProfile(it, false) },
                                onLongPress = {},
                                deletable = false
                            )
                        }

                        // A fixed last cell with a stable key. Its click sends a null profile with
                        // true to resultChannel.
                        this.item(
                            key = "nav_back",
                            contentType = "nav_back",
                        ) {

                            EmptyProfileItem(
                                onClick = { viewModel.resultChannel.trySend(null to true) }
                            )

                        }

                    }

                }

            }

        }
    }

    fun loadProfiles() {
        // When canRetry() is false, the loading indicator is cleared before the request is handed
        // to runOrQueue.
        if (!canRetry()) {
            viewModel.isLoading.value = false
        }
        viewModel.runOrQueue(
            key = "KIDS_PROFILE_LIST_REQUEST",
            block = viewModel::getProfiles
        )
    }

    private fun onPullRefresh() {
        // The flag is raised before loading so the refresh indicator shows at once.
        viewModel.isLoading.value = true
        loadProfiles()
        // The indicator is cleared after 500 ms on the main thread, whether or not getProfiles has
        // finished.
        CoroutineScope(Dispatchers.Main).launch {
            delay(500)
            viewModel.isLoading.value = false
        }
    }

}
