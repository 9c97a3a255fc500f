/*
 * Shows the kids filter screen in Compose and passes its result back to the kids search screen.
 * initData copies the search view model's saved filter state into this screen's
 * KidFilterViewModel. When that view model emits a non-null applied snapshot, the current UI state
 * is written back, the filter is applied to the search and the screen is popped. The search view
 * model lives in the nav graph's back stack entry, so both screens share one instance.
 */
package com.lanlania.garlador.search_mo.kid.filter

import com.lanlania.garlador.common_app.compose.theme.AppKidTheme
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.search_mo.R
import com.lanlania.garlador.search_mo.filter.FilterScreen
import com.lanlania.garlador.search_mo.kid.KidsSearchViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class FilterFragmentKids : BaseFragmentAppCompose() {
    override fun initData() {
        // Reading searchViewModel here triggers its lazy lookup, so the search nav graph must
        // already be on the back stack.
        val value = searchViewModel.filterUiState
        viewModel.updateUiState(value)
    }

    override fun isAuthRequired(): Boolean {
        return false
    }

    private val viewModel: KidFilterViewModel by viewModel()

    override fun bindEvents() {
    }

    @Composable
    override fun Content() {
        AppKidTheme(this, null) {
            // Dismissing only pops the screen, so the search view model keeps its previous state
            // and filter.
            FilterScreen(
                viewModel = viewModel,
                onDismiss = findNavController()::popBackStack
            )
        }
    }

    // Shared with the kids search screen through its back stack entry.
    private val searchViewModel: KidsSearchViewModel by lazy {
        // The instance is scoped to the graph entry's store, so it outlives this fragment, and the
        // factory fetches it from Koin on first creation.
        ViewModelProvider(
            this.findNavController().getBackStackEntry(R.id.nav_graph_search_mo_kids).viewModelStore,
            FilterViewModelFactory(
                this,
                KidsSearchViewModel::class
            )
        )[KidsSearchViewModel::class.java]
    }

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    override fun CoroutineScope.onLifecycleScopeReady() {
        launch {
            viewModel.appliedSnapshot.collect {
                it?.let {
                    // The UI state is saved before applying, so reopening the screen restores
                    // these selections through initData.
                    searchViewModel.filterUiState = viewModel.uiState.value
                    searchViewModel.applyFilter(it)
                    findNavController().popBackStack()
                }
            }
        }
    }
}
