/*
 * Renders the top menus as a full-width LazyColumn, each row drawn by itemsIndexedContent with its
 * index and item; the rows get the modifier passed in, not the list's own.
 */
package com.lanlania.garlador.mobile.home.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import topmenu.TopMenuItem

class TopMenuDialogContent(
    private val topMenus: List<TopMenuItem>,
    private val tabPosition: () -> Int,
    private val modifier: Modifier,
    private val onSelectMenu: (Int, TopMenuItem) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: ColumnScope,
    ) {
        val listModifier =
            Modifier.fillMaxWidth()
        // The content lambda is remembered on all four inputs, so a new list or callback rebuilds
        // it. Keys join title and pageId without a separator, e.g. "News" and 3 give "News3", and
        // a lazy list needs each key to be unique.
        val listContent = remember(topMenus, tabPosition, modifier, onSelectMenu) {
            { scope: LazyListScope ->
                scope.itemsIndexed(topMenus, key = { _, menu -> "${menu.title}${menu.pageId}" }) { index, menu ->
                    itemsIndexedContent(topMenus, tabPosition, modifier, onSelectMenu, index, menu)
                }
            }
        }
        LazyColumn(
            modifier = listModifier,
            content = listContent,
        )
    }
}
