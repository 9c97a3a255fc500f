/*
 * Puts a list of media entries into a lazy list, one item per entry, each drawn by
 * GeneralMediaRowItem with the shared sizes, callbacks and row key.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import com.garlador.model.media.MediaDataModel
import com.lanlania.garlador.media_list_mo.MediaListDimens
import app.mediarow.SelectedMediaItem
import com.garlador.model.media.enums.ContentPlayAbleAccessType

/**
 * Implements a function on LazyListScope, so an instance can be passed as a lazy row's content
 * block.
 */
class CategoryGroupRowContent(
    private val items: List<MediaDataModel?>,
    private val modifier: Modifier,
    private val dimens: MediaListDimens,
    private val cardDimens: MediaListDimens,
    private val onMediaClicked: (SelectedMediaItem) -> Unit,
    private val shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean,
    private val rowKey: Long,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Items are keyed by position, so null or repeated entries never clash.
        scope.itemsIndexed(items, key = { index, _ -> index }) { _, media ->
            GeneralMediaRowItem(media, modifier, dimens, cardDimens, onMediaClicked, shouldShowFreeBadge, rowKey)
        }
    }
}
