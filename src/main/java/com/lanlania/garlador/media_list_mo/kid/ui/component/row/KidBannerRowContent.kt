package com.lanlania.garlador.media_list_mo.kid.ui.component.row

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import com.garlador.model.media.BannerDataModel
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.media_list_mo.adult.ui.component.row.ItemKeyGenerator
import com.lanlania.garlador.media_list_mo.adult.ui.component.row_item.MediaRowItem

/**
 * Banner items as a LazyListScope function so it can be passed to PagingLazyRow as
 * mediaContent. The item list is fixed when this object is built.
 */
internal class KidBannerRowContent(
    private val items: List<BannerDataModel?>,
    private val modifier: Modifier,
    private val itemDimens: MediaListDimens,
    private val rowDimens: MediaListDimens,
    private val onMediaClicked: (BannerDataModel) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // A banner slot not loaded yet draws nothing.
        scope.itemsIndexed(items = items, key = ItemKeyGenerator) { _, banner ->
            if (banner != null) {
                MediaRowItem(
                    modifier = modifier,
                    imageModifier = Modifier.size(rowDimens.bannerSize),
                    dimens = itemDimens,
                    movieName = banner.caption.orEmpty(),
                    imageUrl = banner.horizontalImageUrl,
                    isFree = false,
                    onMediaClicked = { onMediaClicked(banner) },
                )
            }
        }
    }
}
