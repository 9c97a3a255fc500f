/*
 * Shows the permanent drawer content only while the panel state reports open. When it is closed,
 * nothing is emitted, so the drawer leaves the composition instead of being hidden.
 */
package com.lanlania.garlador.mobile.mainActivity.ui.drawernavigation_ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.lanlania.garlador.common_app.appcommon.viewmodels.NavigationDrawerType
import com.lanlania.garlador.common_app.model.PanelState
import app.navigation2.BaseMenuItem

@Composable
internal fun DrawerNavigationContent(
    uiState: PanelState,
    items: SnapshotStateList<BaseMenuItem>,
    onItemSelected: (BaseMenuItem) -> Unit,
    drawerType: NavigationDrawerType,
    expanded: Boolean,
    onClose: () -> Unit,
) {
    if (uiState.isOpen) {
        // Arguments are passed by position, so they must stay in the order of
        // PermanentDrawerContent's parameter list.
        PermanentDrawerContent(
            items,
            drawerType,
            expanded,
            onClose,
            onItemSelected
        )
    }
}
