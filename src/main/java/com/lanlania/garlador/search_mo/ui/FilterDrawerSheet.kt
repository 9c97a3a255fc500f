/*
 * Hosts the filter page inside a drawer. The page gets a dismiss action that closes the drawer in
 * a coroutine on the given scope, plus a DeviceInfo built from the current screen width.
 */
package com.lanlania.garlador.search_mo.ui

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lanlania.garlador.search_mo.filter.FilterScreen
import com.lanlania.garlador.search_mo.filter.FilterViewModel
import device.DeviceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.screen.ScreenConfiguration

@Composable
fun FilterDrawerSheet(
    viewModel: FilterViewModel,
    scope: CoroutineScope,
    drawerState: DrawerState,
    navigationCallback: ScreenConfiguration
) {
    // Rebuilt only when scope or drawerState changes; the filter page's dismiss closes this drawer.
    val removeAction: () -> Unit = remember(scope, drawerState) {
        { scope.launch { drawerState.close() } }
    }

    // The false flag and the DeviceInfo go in by position; toInt truncates widthDp, so a width of
    // 411.7 becomes 411.
    FilterScreen(
        viewModel,
        false,
        removeAction,
        DeviceInfo(navigationCallback.screenWidth.widthDp.toInt())
    )
}
