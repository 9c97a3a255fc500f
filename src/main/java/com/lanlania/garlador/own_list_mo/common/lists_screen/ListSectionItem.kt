/*
 * Returns the grid-item lambda that lays out the static items as a horizontal row under
 * ListsSpacedLayout. Taps on those items are reported through onItemClick.
 */
package com.lanlania.garlador.own_list_mo.common.lists_screen

import staticlists.StaticItemsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

fun ListSectionItem(
    state: StaticItemsState,
    spacing: Dp,
    onItemClick: (ListsScreenEvent) -> Unit,
    density: Density,
): @Composable LazyGridItemScope.() -> Unit = {
    ListItems(
        modifier = Modifier.layout(ListsSpacedLayout(spacing.value, density)),
        items = state.items,
        onClick = { onItemClick(it) },
        padding = PaddingValues(horizontal = spacing),
    )
}
