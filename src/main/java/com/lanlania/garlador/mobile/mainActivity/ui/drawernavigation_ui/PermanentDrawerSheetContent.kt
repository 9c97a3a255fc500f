/*
 * Lays out the drawer sheet inside the caller's Column: top spacing and the logo, then a lazy list
 * with one DrawerNavigationItem per menu entry, then an optional Header at the bottom. Being a
 * ColumnScope extension is what makes the weighted spacer possible, and that spacer absorbs the
 * remaining height.
 */
package com.lanlania.garlador.mobile.mainActivity.ui.drawernavigation_ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanlania.garlador.common_app.compose.common.Header
import app.navigation2.BaseMenuItem
import app.navigation.PrimaryPageNavigator

@Composable
internal fun ColumnScope.PermanentDrawerSheetContent(
    items: SnapshotStateList<BaseMenuItem>,
    onItemClick: (BaseMenuItem) -> Unit,
    showSheet: Boolean,
    onSheetClose: () -> Unit,
) {
    Spacer(modifier = Modifier.height(26.dp))
    DrawerHeaderLogo(Modifier.fillMaxWidth())
    Spacer(modifier = Modifier.height(10.dp))
    // Collected once here with the lifecycle, so updates pause while the screen is below STARTED.
    // Every row receives the same current page, and a page change recomposes the list.
    val currentPage by PrimaryPageNavigator.pageFlow.collectAsStateWithLifecycle()
    LazyColumn {
        items(items) { item ->
            DrawerNavigationItem(item, currentPage, onItemClick)
        }
    }
    // Pushes the optional header to the bottom of the sheet
    Spacer(modifier = Modifier.weight(1f, fill = true))
    // Clicking the header only calls onSheetClose; it disappears once the caller passes showSheet
    // as false.
    if (showSheet) {
        Header(onClick = onSheetClose)
    }
}
