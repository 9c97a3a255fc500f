/*
 * Function object that fills a LazyListScope with one lazy item per highlight. Each item is drawn
 * by HighlightRowItemContent, which receives the whole list, the item's index, both dimens objects
 * and the click handler.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import com.garlador.model.media.HighlightDataModel
import com.lanlania.garlador.media_list_mo.MediaListDimens

class HighlightRowContent(
    private val items: List<HighlightDataModel>,
    private val modifier: Modifier,
    private val dimens: MediaListDimens,
    private val listDimens: MediaListDimens,
    private val onMediaClicked: (HighlightDataModel) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Keys come from ItemKeyGenerator with the index and the item. contentType is null for
        // every item, so all items share a single content type for reuse.
        scope.items(
            count = items.size,
            key = { index -> ItemKeyGenerator(index, items[index]) },
            contentType = { null }
        ) { index ->
            HighlightRowItemContent(
                items = items,
                index = index,
                modifier = modifier,
                dimens = dimens,
                listDimens = listDimens,
                onMediaClicked = onMediaClicked
            )
        }
    }
}
