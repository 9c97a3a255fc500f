package com.lanlania.garlador.mobile.mainActivity.ui.drawernavigation_ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navigation2.BaseMenuItem
import com.lanlania.garlador.common_app.compose.common.Header
import kotlinx.coroutines.CoroutineScope

class DrawerSheetContent(
    private val items: SnapshotStateList<BaseMenuItem>,
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
    private val onItemClick: (BaseMenuItem) -> Unit,
    private val selectedItem: BaseMenuItem,
    private val showLogo: Boolean,
    private val onClose: () -> Unit,
) {

    @Composable
    fun ColumnScope.Content() {
        val closeDrawer = remember { DrawerCloseAction(scope, 0, drawerState) }
        CloseMenuButton(false, onCloseClick = closeDrawer::invoke)
        Spacer(Modifier.size(10.dp))
        // Keyed on every argument, so the builder is replaced only when one changes and LazyColumn
        // receives the same content otherwise.
        val itemsListBuilder = remember(items, scope, drawerState, onItemClick, selectedItem) {
            DrawerItemsListBuilder(items, scope, drawerState, onItemClick, selectedItem)
        }
        LazyColumn(content = itemsListBuilder)
        // The weighted spacer takes the leftover column height and pushes the header bar to the
        // bottom. This needs ColumnScope, which is why Content is an extension on it.
        Spacer(Modifier.weight(1f))
        if (showLogo) Header(onClick = onClose)
    }
}
