package com.lanlania.garlador.search_mo.ui

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lanlania.garlador.search_mo.SearchViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.screen.ScreenConfiguration

@Composable
fun SearchScreenContent(
    viewModel: SearchViewModel,
    navigationCallback: ScreenConfiguration,
    contentLambda: @Composable () -> Unit,
    scope: CoroutineScope,
    drawerState: DrawerState,
    onSearchCleared: () -> Unit,
    onBackClicked: () -> Unit
) {
    // Rebuilt only when scope or drawerState changes.
    val openAction: () -> Unit = remember(scope, drawerState) {
        { scope.launch { drawerState.open() } }
    }
    // openAction is built from this drawerState and scope, so the search page's filter button
    // opens this same drawer. The search bar draws no menu button, so onSearchCleared (the menu
    // drawer's action) has no place on it.
    SearchScreen(
        viewModel,
        navigationCallback,
        contentLambda,
        openAction,
        onBackClicked
    )
}
