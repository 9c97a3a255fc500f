package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import com.garlador.model.media.LatestLiveMediaDataModel
import com.lanlania.garlador.media_list_mo.MediaListDimens

/**
 * Adapts the row to the LazyListScope content lambda that PagingLazyRow takes. It emits one
 * LiveMediaRowItemContent per entry, null entries included, keyed by ItemKeyGenerator.
 */
class LiveMediaRowLazyContent(
    val items: List<LatestLiveMediaDataModel?>,
    val modifier: Modifier,
    val dimens: MediaListDimens,
    val itemDimens: MediaListDimens,
    val toPublishDate: (LatestLiveMediaDataModel, Int) -> Unit,
    val onMediaClicked: (LatestLiveMediaDataModel) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        return scope.items(
            items = items,
            key = ItemKeyGenerator
        ) { item ->
            LiveMediaRowItemContent(
                item = item,
                modifier = modifier,
                dimens = dimens,
                itemDimens = itemDimens,
                toPublishDate = toPublishDate,
                onMediaClicked = onMediaClicked
            )
        }
    }
}
