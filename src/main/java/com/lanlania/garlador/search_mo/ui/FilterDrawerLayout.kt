/*
 * Shows the filter panel inside a permanent drawer sheet. The view model, close callback and
 * screen configuration are handed on through PermanentDrawerContent to FilterPanel.
 */
package com.lanlania.garlador.search_mo.ui

import androidx.compose.material3.PermanentDrawerSheet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.lanlania.garlador.search_mo.filter.FilterViewModel
import app.screen.ScreenConfiguration
import app.ui.compose.ColorPalette

@Composable
internal fun FilterDrawerLayout(
    modifier: Modifier,
    viewModel: FilterViewModel,
    onClosed: () -> Unit,
    navigationCallback: ScreenConfiguration,
) {
    // The same sheet arguments as FilterDrawerHost's, in the permanent drawer's sheet.
    PermanentDrawerSheet(
        modifier = modifier,
        drawerShape = RectangleShape,
        drawerContainerColor = ColorPalette.deepBlue
    ) {
        // No drawer state is involved here, unlike the modal host, so closing depends only on the
        // caller's onClosed callback.
        PermanentDrawerContent(
            viewModel = viewModel,
            onClosed = onClosed,
            navigationCallback = navigationCallback,
        )
    }
}
