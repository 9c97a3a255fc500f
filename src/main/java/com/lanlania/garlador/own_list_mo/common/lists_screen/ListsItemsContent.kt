/*
 * Emits a lazy list's items from one shared state list, choosing the item composable by kind and
 * passing the tapped element to onItemClick.
 */
package com.lanlania.garlador.own_list_mo.common.lists_screen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.lanlania.garlador.own_list_mo.model.lists.StaticItemType
import com.lanlania.garlador.search_mo.filter.FilterRadioItem

internal class ListsItemsContent(
    private val items: SnapshotStateList<Any>,
    private val onItemClick: (Any) -> Unit,
    private val kind: Int
) : (LazyListScope) -> Unit {
    override operator fun invoke(lazyList: LazyListScope) {
        // Kind 0 needs every element to be a StaticItemType, or the cast throws; any other kind
        // renders each element as a FilterRadioItem. Keys are the elements' toString, which must
        // differ between elements.
        when (kind) {
            // Static list entries shown in a LazyRow
            0 -> lazyList.items(items = items, key = { it.toString() }) { item ->
                StaticItem(
                    type = item as StaticItemType,
                    onClick = { onItemClick(item) }
                )
            }
            // Options of a filter radio group shown in a LazyColumn
            else -> lazyList.items(items = items, key = { it.toString() }) { item ->
                FilterRadioItem(
                    item = item,
                    onSelect = { onItemClick(item) }
                )
            }
        }
    }
}
