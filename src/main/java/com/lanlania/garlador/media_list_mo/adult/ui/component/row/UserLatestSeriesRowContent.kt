package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import com.lanlania.garlador.media_list_mo.MediaListDimens

// Horizontal row content of the latest series row, run inside PagingLazyRow
class UserLatestSeriesRowContent(
    val items: List<Any?>,
    val modifier: Modifier,
    val dimens: MediaListDimens,
    val shouldShowFreeBadge: (LabelAccessType?) -> Boolean,
    val rowItemDimens: MediaListDimens,
    val onMediaClicked: (mediaId: Long) -> Unit,
) : (LazyListScope) -> Unit {

    /**
     * Each item is keyed through LatestSeriesItemKey. Keys within one lazy list must be unique, or
     * Compose throws. Items are drawn with embedded set to false.
     */
    override fun invoke(scope: LazyListScope) {
        scope.items(
            items,
            key = LatestSeriesItemKey,
        ) { item ->
            MediaRowItem(
                modifier = modifier,
                dimens = dimens,
                item = item,
                rowItemDimens = rowItemDimens,
                embedded = false,
                shouldShowFreeBadge = shouldShowFreeBadge,
                onMediaClicked = onMediaClicked
            )
        }
    }
}
