/*
 * Passes the filter view model, close callback and screen configuration unchanged to FilterPanel,
 * the content FilterDrawerLayout places inside its permanent sheet.
 */
package com.lanlania.garlador.search_mo.ui

import androidx.compose.runtime.Composable
import com.lanlania.garlador.search_mo.filter.FilterViewModel
import app.screen.ScreenConfiguration

@Composable
fun PermanentDrawerContent(
    viewModel: FilterViewModel,
    onClosed: () -> Unit,
    navigationCallback: ScreenConfiguration
) {
    FilterPanel(
        viewModel,
        onClosed,
        navigationCallback
    )
}
