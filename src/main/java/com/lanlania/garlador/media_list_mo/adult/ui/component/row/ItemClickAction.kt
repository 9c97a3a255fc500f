/*
 * Wraps a click callback and its item into a no-argument action for click handlers.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import collectionmodel.CollectionItem

class ItemClickAction(
    private val onItemClick: (CollectionItem) -> Unit,
    private val item: CollectionItem
): () -> Unit {
    override fun invoke() {
        onItemClick.invoke(item)
    }
}
