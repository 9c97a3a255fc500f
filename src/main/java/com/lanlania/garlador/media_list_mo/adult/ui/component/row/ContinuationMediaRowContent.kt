package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import com.garlador.repository.user.model.order.ContinuationMediasDataModel
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.media_list_mo.adult.ui.component.row_item.ContinuationMediaItem
import app.mediarow.SelectedMediaItem

/**
 * A wrapper for `items` of `LazyListScope` for the Continuation media row.
 */
class ContinuationMediaRowContent(
    val items: List<ContinuationMediasDataModel>,
    val modifier: Modifier,
    val dimens: MediaListDimens,
    val dimens2: MediaListDimens,
    val itemContent: (SelectedMediaItem) -> Unit,
    val seed: Long,
    val placeholderContent: (SelectedMediaItem) -> Unit,
) : Function1<LazyListScope, Unit> {

    /**
     * Registers one lazy item per continuation entry, so an empty list adds none.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        // Key and content type are built from the same list whose size sets the count. seed and
        // placeholderContent (the close click) reach only the item content.
        lazyListScope.items(
            items.size,
            GeneralMediaRowItemKey(ItemKeyGenerator, items),
            GeneralMediaRowItemType(items),
        ) { index ->
            val item = items[index]
            ContinuationMediaItem(
                modifier = modifier,
                dimens = dimens2,
                url = item.imageUrl,
                mediaName = item.caption ?: "",
                progress = item.progressPercent?.toFloat() ?: 0f,
                onMediaClicked = ContinuationDetailClick(itemContent, item, seed),
                onCloseClicked = CloseClickCallback(placeholderContent, item, seed),
            )
        }
    }
}
