package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import com.garlador.model.media.CastDataModel
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.media_list_mo.adult.ui.component.row_item.MediaRowItem

/**
 * Horizontal content of the cast row, run inside PagingLazyRow: one item per cast entry, its image
 * drawn with [modifier] (the row's round clip); a click passes the cast id.
 */
class MediaRowLazyContent(
    val items: List<CastDataModel?>,
    val modifier: Modifier,
    val dimens: MediaListDimens,
    val itemDimens: MediaListDimens,
    val onMediaClicked: (Long) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // A slot not loaded yet draws nothing.
        scope.itemsIndexed(items = items, key = ItemKeyGenerator) { _, cast ->
            if (cast != null) {
                MediaRowItem(
                    imageModifier = modifier,
                    dimens = itemDimens,
                    movieName = cast.castName.orEmpty(),
                    imageUrl = cast.castImageUrl,
                    isFree = false,
                    onMediaClicked = { onMediaClicked(cast.castId) },
                )
            }
        }
    }
}
