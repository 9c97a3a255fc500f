/*
 * Returns the grid-item lambda that draws EmptyState across the full width. The sizing is passed
 * on as EmptyState's spec, and a tap on its menu group becomes an EmptyListActionClicked event.
 */
package com.lanlania.garlador.own_list_mo.common.lists_screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

fun EmptyStateItem(
    state: MyListScreenSizing,
    onClick: (ListsScreenEvent) -> Unit,
): @Composable LazyGridItemScope.() -> Unit = {
    val modifier = Modifier.fillMaxWidth().let {
        it.padding(
            top = 32.dp,
            bottom = 24.dp,
        )
    }
    EmptyState(
        modifier = modifier,
        spec = state,
        onMenuClick = { onClick(ListsScreenEvent.EmptyListActionClicked) },
    )
}
