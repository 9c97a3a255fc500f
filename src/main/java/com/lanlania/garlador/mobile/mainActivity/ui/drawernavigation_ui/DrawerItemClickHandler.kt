/*
 * Serves as a function object for drawer item taps: each invocation launches a coroutine in the
 * given scope that passes the drawer state, selection callback and tapped item to
 * drawerItemSelected.
 */
package com.lanlania.garlador.mobile.mainActivity.ui.drawernavigation_ui

import androidx.compose.material3.DrawerState
import app.navigation2.BaseMenuItem
import app.navigation2.DynamicMenuItems
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DrawerItemClickHandler(
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
    private val onItemSelected: (BaseMenuItem) -> Unit,
) : (DynamicMenuItems) -> Unit {

    override fun invoke(item: DynamicMenuItems) {
        // Each tap starts its own coroutine, so rapid taps are not serialized.
        scope.launch { drawerItemSelected(drawerState, onItemSelected, item) }
    }
}
