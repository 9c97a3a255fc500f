/*
 * Builds the search top bar: a strip with the theme background and padding that shows the current
 * query, sends each edit to the view model's setNewQuery, and puts the filter actions in the bar's
 * trailing slot.
 */
package com.lanlania.garlador.search_mo.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import com.lanlania.garlador.search_mo.SearchViewModel
import com.lanlania.garlador.search_mo.ui.component.SearchTopBar

@Composable
fun SearchBarContent(horizontalPadding: Dp, viewModel: SearchViewModel, query: String, onFilterClick: () -> Unit) {
    val modifier = Modifier
        .background(LocalApplicationColors.current.backgroundColor)
        .padding(start = horizontalPadding, top = dimensionResource(2131166664), end = horizontalPadding, bottom = dimensionResource(2131166656))

    // Remembered per view model instance, so the query callback keeps the same identity across
    // recompositions.
    val onQueryChange = remember(viewModel) { viewModel::setNewQuery }

    SearchTopBar(
        modifier,
        query,
        onQueryChange,
        true,
        { SearchTopBarContent(viewModel, onFilterClick) }
    )
}
