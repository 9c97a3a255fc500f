/*
 * Hosts the adult search screen in Compose, choosing a compact or large layout from the activity's
 * screen configuration, and turns navigation events from the search view model into NavController
 * calls. The search view model is kept in the nav_graph_adult back stack entry's store, so
 * destinations in that graph get the same instance. The filter and menu-drawer view models come
 * from Koin through the fragment and activity scopes. bindEvents feeds the network monitor's
 * online flag into the view model and routes its navigation events. Content renders the screen,
 * its toasts and the no-internet banner.
 */
package com.lanlania.garlador.search_mo.adult

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.model.observeToastMessage
import com.lanlania.garlador.search_mo.R
import com.lanlania.garlador.search_mo.adult.filter.AdultFilterViewModel
import com.lanlania.garlador.search_mo.ui.SearchLargeScreen
import com.lanlania.garlador.search_mo.ui.SearchScreen
import com.lanlania.garlador.utils.extension.collectLatestLifeCycle
import com.lanlania.garlador.utils.extension.collectLifeCycle
import com.lanlania.garlador.utils.network.NetworkMonitor
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import app.ui.model.ScreenDestination
import app.di.contracts.HomeNavigator
import app.di.contracts.NavControllerNavigator
import app.di.contracts.safeNavigate
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.screen.rememberScreenConfiguration

class SearchFragment : BaseFragmentAppCompose() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Scoped to the adult search navigation graph.
    private val viewModel: Lazy<AdultSearchViewModel> = lazy {
        // Inside lazy, so the NavController is only looked up on first use, which must happen
        // while the fragment sits in a NavHost.
        val navController = findNavController()
        // The Navigation library throws IllegalArgumentException here if nav_graph_adult is not on
        // the back stack.
        val backStackEntry = navController.getViewModelStoreOwner(R.id.nav_graph_adult)
        val viewModelClass = AdultSearchViewModel::class
        // The factory resolves the instance from Koin, and the graph's store keeps it for later
        // lookups.
        ViewModelProvider(
            backStackEntry.viewModelStore,
            SearchViewModelFactory(this, viewModelClass)
        )[viewModelClass.java]
    }

    /**
     * Scoped to this fragment; it is only resolved when the large-screen layout reads it.
     */
    val filterViewModel: Lazy<AdultFilterViewModel> = viewModel()

    /**
     * Scoped to the host activity, so it is shared with other fragments of that activity.
     */
    val menuDrawerViewModel: Lazy<MenuDrawerViewModel> = sharedViewModel()

    override fun getViewModel(): AdultSearchViewModel {
        return viewModel.value
    }

    val searchEventTracker: Lazy<NavControllerNavigator> = inject()

    val profileIntentProvider: Lazy<HomeNavigator> = inject()

    val networkStatusProvider: Lazy<NetworkMonitor> = inject()

    override fun bindEvents() {
        // Only the latest online value matters, and each one overwrites networkAvailable.
        collectLatestLifeCycle(networkStatusProvider.value.isOnline) {
            viewModel.value.networkAvailable = it
        }
        // Each id arrives as a nullable string and must parse as a Long. For example, "42" opens
        // the target with 42L, while null or "abc" drops the event without navigating.
        collectLifeCycle(viewModel.value.navigationEvents) {
            when (it) {
                is ScreenDestination.StarDetailScreen -> {
                    it.id?.let { id -> id.toLongOrNull()?.let { it -> searchEventTracker.value.openProfile(findNavController(), it) } }
                }

                is ScreenDestination.CollectionDetailScreen -> {
                    it.id?.let { id -> id.toLongOrNull()?.let { it -> searchEventTracker.value.openPerson(findNavController(), it) } }
                }

                is ScreenDestination.MediaDetailScreen -> {
                    // Media detail needs both a numeric id and a non-null type; if either is
                    // missing, nothing happens.
                    it.id?.let { id ->
                        id.toLongOrNull()?.let { it1 ->
                            it.type?.let { type ->
                                searchEventTracker.value.openEpisodeWithDefaults(
                                    findNavController(),
                                    it1,
                                    type
                                )
                            }
                        }
                    }
                }

                ScreenDestination.FilterScreen -> {
                    // The filter button's navigateTo(FilterScreen) call leads here when the view
                    // model emits that destination.
                    findNavController().safeNavigate(ActionOnlyNavDirections(R.id.action_adult_search_to_filter))
                }
            }
        }
    }

    override fun initData() {
    }


    override fun isAuthRequired() = false

    private fun onChangeProfileClicked() {
        // When the fragment is detached, context is null and no activity is started.
        context?.let { it ->
            it.startActivity(
                profileIntentProvider.value.createIntent(
                    it,
                    null
                )
            )
        }
    }

    @Composable
    override fun Content() {
        observeToastMessage(viewModel.value.toastEvents)
        // Collected with lifecycle awareness, so banner updates pause while the fragment is below
        // STARTED.
        val noInternetState =
            viewModel.value.noInternetManager.stateFlow.collectAsStateWithLifecycle()
        AppAdultTheme(this, null) {
            // Nothing is drawn while no activity is attached.
            activity?.let { activity ->
                val configuration = rememberScreenConfiguration(activity)
                // An unspecified configuration selects the compact SearchScreen; any other value
                // selects the large layout. Both layouts show the same no-internet banner with its
                // back button hidden.
                if (configuration.isUnspecified) {
                    SearchScreen(
                        viewModel = viewModel.value,
                        screenConfiguration = configuration,
                        backButtonBannerItem = {
                            NoInternetScreen(
                                modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.space_16)),
                                state = noInternetState.value,
                                showBackButton = false,
                            )
                        },
                        onFilterClick = { viewModel.value.navigateTo(ScreenDestination.FilterScreen) },
                        onChangeProfile = ::onChangeProfileClicked
                    )
                } else {
                    // Only this branch reads the filter and menu-drawer view models, so they are
                    // created here on first composition.
                    SearchLargeScreen(
                        searchViewModel = viewModel.value,
                        filterViewModel = filterViewModel.value,
                        menuDrawerViewModel = menuDrawerViewModel.value,
                        screenConfiguration = configuration,
                        onChangeProfileClick = ::onChangeProfileClicked,
                        content = {
                            NoInternetScreen(
                                modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.space_16)),
                                state = noInternetState.value,
                                showBackButton = false,
                            )
                        }
                    )
                }
            }
        }
    }
}
