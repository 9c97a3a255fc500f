/*
 * Fills a lazy list with one row per top-menu item. The key, content type and row content are all
 * derived from the same snapshot list, and the close callback, modifier and item click are passed
 * to each row.
 */
package com.lanlania.garlador.media_list_mo.kid

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import app.di4.DefinitionLambda3
import app.mediarow.KidTopMenu

internal class KidsTopMenuLazyContent(
    private val items: SnapshotStateList<KidTopMenu>,
    private val onClose: () -> Unit,
    private val modifier: Modifier,
    private val itemContent: (Int, KidTopMenu) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(topMenu: LazyListScope) {
        val factory = DefinitionLambda3(4)
        val itemList = items
        // The row count is taken from the list's size at the moment this builder runs.
        topMenu.items(
            itemList.size,
            itemsIndexedKey(factory, itemList),
            itemsIndexedType(itemList),
            ComposableLambdaImpl(
                -1091073711,
                itemsIndexedContent(itemList, onClose, modifier, itemContent, itemList),
                true
            )
        )
    }
}
