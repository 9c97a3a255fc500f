package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.garlador.repository.user.model.order.UserLatestSeriesDataModel
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.media_list_mo.adult.ui.component.row_item.MediaRowItem

// Horizontal row content of the latest series row, run inside PagingLazyRow
class UserLatestSeriesRowContent(
    val items: List<UserLatestSeriesDataModel?>,
    val modifier: Modifier,
    val dimens: MediaListDimens,
    val shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean,
    val rowItemDimens: MediaListDimens,
    val onMediaClicked: (UserLatestSeriesDataModel) -> Unit,
) : (LazyListScope) -> Unit {

    /**
     * Each item is keyed through ItemKeyGenerator. Keys within one lazy list must be unique, or
     * Compose throws. Items are drawn as landscape cards.
     */
    override fun invoke(scope: LazyListScope) {
        scope.items(
            count = items.size,
            key = { index -> ItemKeyGenerator(index, items[index]) },
        ) { index ->
            val item = items[index]
            // The model carries no caption, so the title line stays empty.
            MediaRowItem(
                modifier = modifier,
                imageModifier = Modifier.size(rowItemDimens.landscapeCardSize),
                dimens = dimens,
                movieName = "",
                imageUrl = item?.horizontalImageUrl,
                isFree = item != null && shouldShowFreeBadge(item.contentPlayAccessType),
                onMediaClicked = { item?.let(onMediaClicked) }
            )
        }
    }
}
