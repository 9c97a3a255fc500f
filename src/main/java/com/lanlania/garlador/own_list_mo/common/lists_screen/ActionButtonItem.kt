/*
 * Returns the grid-item lambda that shows the lists action button. It takes its width from the
 * screen sizing and sends ActionButtonClicked through onClick when tapped.
 */
package com.lanlania.garlador.own_list_mo.common.lists_screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

fun ActionButtonItem(
    state: MyListScreenSizing,
    onClick: (ListsScreenEvent) -> Unit,
): @Composable LazyGridItemScope.() -> Unit = {
    val baseModifier = Modifier.wrapContentHeight()
    // Full width on compact screens, a fixed width otherwise
    val buttonWidth = state.isCompactScreen.takeIf { it }?.let {
        baseModifier.fillMaxWidth()
    } ?: baseModifier.width(656.dp)
    val modifier = buttonWidth
        .padding(top = 24.dp)
        .padding(horizontal = 20.dp)
    ListsActionButton(
        modifier,
        null,
    ) { onClick(ListsScreenEvent.ActionButtonClicked) }
}
