/*
 * Hosts the kids search screen in Compose and routes its events. Content draws SearchScreen from
 * kidsViewModel's state, and taps such as the filter button go back into the view model as
 * navigation requests. bindEvents collects those requests and performs the navigation, and it also
 * feeds connectivity changes into the view model. kidsViewModel lives in the kids search graph's
 * store, so it survives this fragment being recreated, and onDestroy clears its search only when
 * the fragment is really leaving.
 */
package com.lanlania.garlador.search_mo.kid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.model.observeToastMessage
import com.lanlania.garlador.search_mo.R
import com.lanlania.garlador.search_mo.kid.filter.KidFilterViewModel
import com.lanlania.garlador.search_mo.ui.SearchScreen
import com.lanlania.garlador.utils.extension.collectLatestLifeCycle
import com.lanlania.garlador.utils.extension.collectLifeCycle
import com.lanlania.garlador.utils.network.NetworkMonitor
import com.lanlania.garlador.common_app.compose.theme.AppKidTheme
import app.di.contracts.HomeNavigator
import app.di.contracts.ScreenNavigator
import app.di.contracts.safeNavigate
import app.ui.model.ScreenDestination
import app.screen.rememberScreenConfiguration
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class KidsSearchFragment : BaseFragmentAppCompose() {
    // Scoped to the kids search navigation graph's back stack entry
    private val kidsViewModel by lazy {
        // The factory ignores the class it is asked for and resolves KidsSearchViewModel from
        // Koin, so the store keeps one instance per graph entry.
        ViewModelProvider(
            findNavController().getViewModelStoreOwner(R.id.nav_graph_search_mo_kids).viewModelStore,
            factory = KidsSearchViewModelFactory(this, KidsSearchViewModel::class)
        )[KidsSearchViewModel::class.java]
    }
    private val filterViewModel: KidFilterViewModel by viewModel()
    private val menuDrawerViewModel: MenuDrawerViewModel by sharedViewModel()
    /**
     * Used only to open the season detail screen for MediaDetailScreen events.
     */
    private val messagePresenter: ScreenNavigator by inject()
    /**
     * Builds the intent that is started when the user taps change profile.
     */
    private val profileIntentFactory: HomeNavigator by inject()
    private val networkMonitor: NetworkMonitor by inject()

    /**
     * Returns the same lazy instance, so the base class and Content both work with the
     * graph-scoped view model.
     */
    override fun getViewModel(): KidsSearchViewModel = kidsViewModel

    @Composable
    override fun Content() {
        // Shows the view model's toast events while this content is composed.
        observeToastMessage(kidsViewModel.toastEvents)
        // The no-internet state is collected only while the lifecycle is at least STARTED; it
        // feeds the banner below.
        val noInternetScreenState by kidsViewModel.noInternetManager.stateFlow.collectAsStateWithLifecycle()
        AppKidTheme(requireActivity()) {

            // If the fragment has no activity, nothing inside the theme is drawn.
            activity?.let {
                val screenConfigurations= rememberScreenConfiguration(it)
                if (screenConfigurations.isUnspecified) {
                    SearchScreen(
                        viewModel = kidsViewModel,
                        screenConfiguration = screenConfigurations,
                        backButtonBannerItem = {
                            NoInternetScreen(state = noInternetScreenState, showBackButton = false)
                        },
                        onFilterClick = { kidsViewModel.navigateTo(ScreenDestination.FilterScreen) },
                        onChangeProfile = ::onChangeProfileClicked
                    )
                } else {
                    // The large layout (SearchLargeScreen, with the filter panel beside the results)
                    // waits for the filter panel's screens; until then it shows the compact screen.
                    SearchScreen(
                        viewModel = kidsViewModel,
                        screenConfiguration = screenConfigurations,
                        onChangeProfile = ::onChangeProfileClicked,
                        backButtonBannerItem = {
                            NoInternetScreen(state = noInternetScreenState, showBackButton = false)
                        },
                        onFilterClick = { kidsViewModel.navigateTo(ScreenDestination.FilterScreen) }
                    )
                }
            }
        }
    }

    /**
     * Nothing is loaded up front; searching starts from the view model once the user types.
     */
    override fun initData() = Unit

    override fun bindEvents() {
        // Pushes each new online or offline value into the view model; an older value still in
        // progress is dropped for a newer one.
        collectLatestLifeCycle(networkMonitor.isOnline) {
            kidsViewModel.networkAvailable = it
        }
        // Navigation runs here rather than in the composables, so the view model only emits
        // destinations.
        collectLifeCycle(kidsViewModel.navigationEvents) {
            when (it) {
                is ScreenDestination.MediaDetailScreen -> {
                    // The event is dropped unless its id parses as a Long and its type is
                    // non-null; for example, an id of "12a" opens nothing.
                    it.id?.toLongOrNull()?.let { id ->
                        it.type?.let { contentType ->
                            messagePresenter.openSeasonDetail(id = id, navController = findNavController(), refId = contentType)
                        }
                    }
                }

                ScreenDestination.FilterScreen -> {
                    // Uses the graph action to move to the kids filter fragment.
                    findNavController().safeNavigate(
                        ActionOnlyNavDirections(R.id.action_kidsSearchFragment_to_kidsFilterFragment)
                    )
                }

                else -> Unit
            }
        }
    }

    override fun isAuthRequired(): Boolean = false

    /**
     * Runs when this fragment is destroyed for good, not when the app is backgrounded, another
     * screen covers this one, or the configuration changes.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Using != true also clears the search when activity is already null, and skips only a
        // rotation or other configuration change.
        if (activity?.isChangingConfigurations != true) {
            kidsViewModel.clearSearch()
        }
    }

    private fun onChangeProfileClicked() {
        context?.apply {
            // With no context the click does nothing; null goes as the second argument.
            profileIntentFactory.createIntent(this, null).run {
                startActivity(this)
            }
        }
    }

}
