/*
 * Hosts the filter screen in Compose and ties it to the search view model scoped to the adult
 * navigation graph. On start, initData copies the search model's saved filter UI state into the
 * filter model. When the filter model emits a non-null applied snapshot, the current UI state and
 * snapshot go back to the search model and the screen pops itself. Dismissing the screen pops
 * without applying anything.
 */
package com.lanlania.garlador.search_mo.adult.filter

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.search_mo.R
import com.lanlania.garlador.search_mo.adult.AdultSearchViewModel
import com.lanlania.garlador.search_mo.filter.FilterScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class FilterFragment : BaseFragmentAppCompose() {
    val filterViewModel: AdultFilterViewModel by viewModel()

    // Shared with the adult search screen through the navigation graph's back stack entry.
    val adultViewModel: AdultSearchViewModel by lazy {
        val navController = findNavController()
        val entry = navController.getBackStackEntry(R.id.nav_graph_adult)
        // Using the graph entry's store keeps one instance alive while the graph is on the back
        // stack, and the factory runs only when no instance exists yet.
        ViewModelProvider(
            entry.viewModelStore,
            AdultFilterViewModelFactory(this, AdultSearchViewModel::class),
        ).get(AdultSearchViewModel::class.java)
    }

    @Composable
    override fun Content() {
        AppAdultTheme(this, null) {
            FilterScreen(
                viewModel = filterViewModel,
                onDismiss = findNavController()::popBackStack,
            )
        }
    }

    override fun CoroutineScope.onLifecycleScopeReady() {
        launch {
            filterViewModel.appliedSnapshot.collect { snapshot ->
                if (snapshot != null) {
                    // Hand the applied filter over to the search screen and close this one.
                    val uiState = filterViewModel.uiState.value
                    // Saved so that reopening this screen restores the same selections via
                    // initData.
                    adultViewModel.filterUiState = uiState
                    adultViewModel.applyFilter(snapshot)
                    findNavController().popBackStack()
                }
            }
        }
    }

    override fun initData() {
        filterViewModel.updateUiState(adultViewModel.filterUiState)
    }

    override fun getViewModel(): BaseViewModel {
        return filterViewModel
    }

    override fun bindEvents() {}

    override fun isAuthRequired() = false
}
