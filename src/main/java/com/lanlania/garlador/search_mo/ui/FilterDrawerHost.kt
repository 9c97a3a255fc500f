/*
 * Wraps the filter sheet in a modal drawer sheet with a rectangular shape and the palette's deep
 * blue container. The view model, scope, drawer state and screen configuration go straight through
 * to FilterDrawerSheet.
 */
package com.lanlania.garlador.search_mo.ui

import androidx.compose.material3.DrawerState
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.lanlania.garlador.search_mo.filter.FilterViewModel
import kotlinx.coroutines.CoroutineScope
import app.screen.ScreenConfiguration
import app.ui.compose.ColorPalette

@Composable
internal fun FilterDrawerHost(
    modifier: Modifier,
    viewModel: FilterViewModel,
    scope: CoroutineScope,
    drawerState: DrawerState,
    navigationCallback: ScreenConfiguration
) {
    // drawerContent is the FilterDrawerSheet, which shares this scope and drawerState.
    ModalDrawerSheet(
        modifier = modifier,
        drawerShape = RectangleShape,
        drawerContainerColor = ColorPalette.deepBlue
    ) {
        // FilterDrawerSheet uses scope and drawerState to build the action that closes this drawer
        // when the filter page is dismissed.
        FilterDrawerSheet(viewModel, scope, drawerState, navigationCallback)
    }
}
