/*
 * Supplies the LazyColumn content for the drawer. As a function over LazyListScope, it adds one
 * lazy item per list entry, each rendered as a DrawerItemBlock that shares the same scope, drawer
 * state, click callback and selected item.
 */
package com.lanlania.garlador.mobile.mainActivity.ui.drawernavigation_ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.navigation2.BaseMenuItem
import kotlinx.coroutines.CoroutineScope

class DrawerItemsListBuilder(
    private val items: SnapshotStateList<BaseMenuItem>,
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
    private val onItemClick: (BaseMenuItem) -> Unit,
    private val selectedItem: BaseMenuItem,
) : (LazyListScope) -> Unit {

    override fun invoke(listScope: LazyListScope) {
        // No key is given, so rows are identified by position; an empty list produces no rows.
        listScope.items(items) { item ->
            DrawerItemBlock(
                item = item,
                scope = scope,
                drawerState = drawerState,
                onItemSelected = onItemClick,
                selectedItem = selectedItem
            )
        }
    }
}
