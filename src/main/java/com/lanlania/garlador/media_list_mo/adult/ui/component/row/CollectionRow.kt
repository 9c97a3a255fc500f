package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.f0_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import com.garlador.model.media.BannerDataModel
import com.garlador.repository.menu.model.PageItemDisplayType
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyRow
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.media_list_mo.model.RowItemsOrientation
import dpsize.heightOf
import gridlayout.GridLayoutImpl
import com.lanlania.garlador.common_app.compose.utils.paging.collectItemsAsState
import mediagrid.gridColumnCount
import mediagrid.gridGap
import mediagrid.gridItems
import app.mediarow.GeneralMediaRowUiModel
import app.mediarow.GridMediaItemModel
import app.mediarow.toRowItemsOrientation

@Composable
fun CollectionRow(
    modifier: Modifier,
    dimens: MediaListDimens,
    mediaId: Long,
    pagingItems: PagingStateSource<Int, BannerDataModel>?,
    displayType: PageItemDisplayType,
    onMediaClicked: (Pair<Long, BannerDataModel>) -> Unit,
) {
    // The row is always laid out from a plain Modifier; the passed modifier is not applied.
    val bannersState = pagingItems?.collectItemsAsState() ?: return
    // bannersState is a State read during composition, so a new list recomposes the row;
    // BannerRowContent holds the State itself and reads it again when clicked.
    val collectionBannerList = bannersState.value
    // Rebuilt only when displayType or the banner list changes. Null banners become null items
    // rather than being dropped, so grid index i still points at banner i, which BannerRowContent
    // relies on.
    val gridMediaRowUiModel = remember(displayType, collectionBannerList) {
        GeneralMediaRowUiModel(
            rowItemsOrientation = displayType.toRowItemsOrientation(),
            mediaItems = collectionBannerList.map { banner ->
                banner?.let {
                    GridMediaItemModel(
                        id = it.referenceID,
                        imageUrl = it.horizontalImageUrl,
                        referenceId = "CollectionPage",
                    )
                }
            }.toMutableStateList(),
        )
    }
    val onBannerClicked: (BannerDataModel) -> Unit = { banner -> onMediaClicked(mediaId to banner) }
    val bannerSize = dimens.bannerSize
    // bannerSize carries both width and height; only its height sets the minimum row height, so an
    // empty row still reserves one banner's height.
    val rowModifier = Modifier.heightIn(min = heightOf(bannerSize))
    val itemModifier = Modifier.size(bannerSize)
    val media = bannersState.value
    val verticalItemContent: @Composable f0_2.(Int, GridMediaItemModel?) -> Unit =
        BannerRowContent(dimens, bannersState, onBannerClicked)
    Column(
        modifier = rowModifier.fillMaxWidth(),
    ) {
        // Unlike HighlightRow there is no header here; the column holds only the row or the grid.
        when (gridMediaRowUiModel.rowItemsOrientation) {
            RowItemsOrientation.Horizontal -> {
                PagingLazyRow(
                    pagingItems,
                    contentPadding = dimens.rowContentPadding,
                    horizontalArrangement = dimens.rowArrangement,
                    content = CollectionRowContent(
                        media = media,
                        modifier = itemModifier,
                        rowHorizontalAndVerticalPadding = dimens,
                        dimens = dimens,
                        onClick = onBannerClicked,
                    ),
                )
            }

            // The grid is built from the banners already in the list, not from pagingItems.
            RowItemsOrientation.Vertical -> {
                val cardConfig = dimens.cardConfig
                val columnCount = gridColumnCount(cardConfig)
                val gridMediaItems = gridItems(gridMediaRowUiModel.mediaItems, cardConfig)
                GridLayoutImpl(
                    modifier = Modifier.padding(dimens.gridPadding),
                    items = gridMediaItems,
                    gap = gridGap(cardConfig),
                    columns = columnCount,
                    content = { index, item -> verticalItemContent(this, index, item) },
                )
            }
        }
    }
}
