/*
 * Collects the selected page index and the menu items from HomeViewModel with lifecycle awareness
 * and hands them to TopMenuTabs, together with a click handler tied to the fragment and the
 * dismiss callback.
 */
package com.lanlania.garlador.mobile.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanlania.garlador.mobile.home.ui.TopMenuTabs

class HomeScreenContentLambda(
    private val fragment: HomeFragment,
    private val viewModel: HomeViewModel,
    private val onDismiss: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        val selectedTabState = viewModel.selectedPageIndex.collectAsStateWithLifecycle()

        val topMenusState = viewModel.menuItemsFlow.collectAsStateWithLifecycle()
        val modifier =
            Modifier.fillMaxWidth().wrapContentHeight()
        val topMenus = topMenusState.value
        // The index is passed on as a lambda that reads the State only when called, so this
        // function does not read it itself; remember keyed on the State keeps one lambda instance
        // across recompositions.
        val tabStatesCallback: () -> Int = remember(selectedTabState) {
            { selectedTabState.value }
        }
        val onSelectMenu =
            remember(viewModel, fragment, onDismiss) {
                HomeItemClickHandler(fragment, viewModel, onDismiss)
            }
        TopMenuTabs(
            modifier = modifier,
            topMenus = topMenus,
            tabPosition = tabStatesCallback,
            onSelectMenu = onSelectMenu,
        )
    }
}
