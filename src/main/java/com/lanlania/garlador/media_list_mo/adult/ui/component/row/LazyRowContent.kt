package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import com.garlador.model.media.AdDataModel
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.media_list_mo.adult.ui.component.row_item.MediaRowItem

/**
 * Emits one MediaRowItem per ad, each with the same modifier and dimensions; a click passes the ad.
 */
class LazyRowContent constructor(
    val items: List<AdDataModel?>,
    val modifier: Modifier,
    val itemDimens: MediaListDimens,
    val rowDimens: MediaListDimens,
    val onItemClicked: (AdDataModel) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Keys are built from the index and the ad's text form; a slot not loaded yet draws nothing.
        scope.itemsIndexed(items = items, key = ItemKeyGenerator) { _, item ->
            if (item != null) {
                MediaRowItem(
                    modifier = modifier,
                    imageModifier = Modifier.size(rowDimens.itemSize),
                    dimens = itemDimens,
                    movieName = item.caption.orEmpty(),
                    imageUrl = item.horizontalImageUrl,
                    isFree = false,
                    onMediaClicked = { onItemClicked(item) },
                )
            }
        }
    }
}
