/*
 * Shows a full-width, 56 dp navigation bar built from a snapshot list of menu items, but only
 * while the panel state reports itself open.
 */
package com.lanlania.garlador.mobile.mainActivity.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navigation2.BaseMenuItem
import app.ui.navigation.NavigationBar
import com.lanlania.garlador.common_app.model.PanelState

class DrawerItemsLambda(
    private val uiState: PanelState,
    private val items: SnapshotStateList<BaseMenuItem>,
    private val onItemClick: (BaseMenuItem) -> Unit,
) {
    @Composable
    fun Content() {
        // isOpen is read from the PanelState given at construction; when it is false nothing at
        // all is emitted.
        if (uiState.isOpen) {
            // Each tap goes straight to the supplied callback with the tapped BaseMenuItem, with
            // no extra handling here.
            NavigationBar(
                menuItems = items,
                modifier = Modifier.fillMaxWidth().height(56.dp),
                onItemClick = onItemClick
            )
        }
    }
}
