package com.lanlania.garlador.search_mo.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanlania.garlador.search_mo.SearchViewModel
import com.lanlania.garlador.search_mo.ui.component.SearchTopBarActions

@Composable
fun SearchTopBarContent(viewModel: SearchViewModel, onFilterClick: () -> Unit) {
    // The badge shows how many filters are applied; the compact layout has no menu button.
    SearchTopBarActions(
        badgeCount = viewModel.activeFilterCount.intValue,
        modifier = Modifier,
        showFilterButton = true,
        onFilterButtonClick = onFilterClick,
        showMenuButton = false,
        onMenuButtonClick = {}
    )
}
