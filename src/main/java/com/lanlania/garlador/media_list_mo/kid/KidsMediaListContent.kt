/*
 * Renders the kids top menu. It observes the kid view model's selected index and menu items while
 * the lifecycle is active, then passes them with a click handler to KidsTopMenuDialogContent.
 */
package com.lanlania.garlador.media_list_mo.kid

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

internal class KidsMediaListContent(
    private val fragment: KidsMediaListFragment,
    private val viewModel: KidMediaListViewModel
) : @Composable () -> Unit {
    /**
     * Collects the selected index and the menu items with lifecycle awareness, then hands both to
     * the kids top menu.
     */
    @Composable
    override fun invoke() {
        val owner = fragment
        // Both flows are read from fragment.kidViewModel; the viewModel property is only passed on
        // to the click handler.
        val collectAsStateWithLifecycle = owner.kidViewModel.selectedIndex.collectAsStateWithLifecycle()
        val collectAsStateWithLifecycle1 = owner.kidViewModel.menuItemsFlow.collectAsStateWithLifecycle()
        val modifier = Modifier.fillMaxWidth().wrapContentHeight()
        // A new SnapshotStateList is copied from the current menu items on every recomposition.
        val list = collectAsStateWithLifecycle1.value.toMutableStateList()
        val currentState = collectAsStateWithLifecycle
        // The tab position is passed as a lambda, so the menu reads the state value only when it
        // calls it.
        val pageLabel: () -> Int = remember(currentState) { { currentState.value } }
        val itemClickHandler = remember(owner, viewModel) { KidsMenuItemClickHandler(owner, viewModel) }
        KidsTopMenuDialogContent(
            modifier = modifier,
            topMenus = list,
            tabPosition = pageLabel,
            onSelectMenu = itemClickHandler,
        )
    }
}
