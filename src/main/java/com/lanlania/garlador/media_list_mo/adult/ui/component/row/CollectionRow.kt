/*
 * Shows a paged collection of banners as either a horizontally scrolling paged row or a grid,
 * depending on the display type. Banners are collected from the paging source into a state. The
 * grid path turns each banner into a grid item model, while the row path takes the raw list. Both
 * paths send clicks through one callback that pairs the banner with mediaId, and grid cells look
 * up their banner by index in that same state.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.Column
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
import app.compose.grid.ItemGrid
import com.lanlania.garlador.common_app.compose.utils.paging.collectItemsAsState
import app.screenlayout.rememberColumnCount
import app.screenlayout.rememberGridItems
import app.screenlayout.rememberScreenPadding
import com.lanlania.garlador.media_list_mo.kid.ui.component.row.KidBannerRowContent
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
    // The row is laid out from the passed modifier.
    val bannersState = pagingItems?.collectItemsAsState() ?: return
    // Reading the state's value during composition subscribes this composable, so each new list
    // emitted by the paging source recomposes it.
    val collectionBannerList = bannersState.value
    // The model is rebuilt only when displayType or the list changes. A banner that is still null
    // stays null in the mapped list, so grid indices keep matching bannersState for the click
    // lookup.
    val gridMediaRowUiModel = remember(displayType, collectionBannerList) {
        GeneralMediaRowUiModel(
            itemsOrientation = displayType.toRowItemsOrientation(),
            verticalMediaItems = collectionBannerList.map { banner ->
                banner?.let {
                    // Only referenceID and the horizontal image are carried over, and every item
                    // in this row gets the same fixed type string.
                    GridMediaItemModel(
                        id = it.referenceID,
                        type = "CollectionPage",
                        horizontalImageUrl = it.horizontalImageUrl,
                    )
                }
            }.toMutableStateList(),
        )
    }
    // A click from either layout reports a pair; for example, mediaId 42 gives (42, banner).
    val onBannerClicked: (BannerDataModel) -> Unit = { banner -> onMediaClicked(mediaId to banner) }
    val bannerSize = dimens.bannerSize
    // This sets only a minimum, so the column can grow taller than one banner but never shorter.
    val rowModifier = modifier.heightIn(min = bannerSize.height)
    val itemModifier = Modifier.size(bannerSize)
    // This is the same list as collectionBannerList, and it is handed as is to the horizontal row
    // content.
    val media = bannersState.value
    val verticalItemContent =
        BannerRowContent(dimens, bannersState, onBannerClicked)
    Column(
        modifier = rowModifier.fillMaxWidth(),
    ) {
        // Only the orientation from the remembered model picks the branch, and the grid items from
        // that model are used only in the Vertical branch.
        when (gridMediaRowUiModel.itemsOrientation) {
            RowItemsOrientation.Horizontal -> {
                // The paging row receives pagingItems itself, and its content gets the raw banner
                // list with a fixed size for each item.
                PagingLazyRow(
                    pagingItems,
                    contentPadding = dimens.rowContentPadding,
                    horizontalArrangement = dimens.rowArrangement,
                    content = KidBannerRowContent(
                        items = media,
                        modifier = itemModifier,
                        itemDimens = dimens,
                        rowDimens = dimens,
                        onMediaClicked = onBannerClicked,
                    ),
                )
            }

            RowItemsOrientation.Vertical -> {
                val cardConfig = dimens.config
                val columnCount = rememberColumnCount(cardConfig)
                // The column count and the grid items both come from the same cardConfig, so they
                // follow one card layout.
                val gridMediaItems = rememberGridItems(gridMediaRowUiModel.verticalMediaItems, cardConfig)
                // Each cell passes its index to verticalItemContent, so a click resolves against
                // bannersState at that position. Null items are still handed to the card.
                ItemGrid(
                    modifier = Modifier.padding(dimens.gridPadding),
                    items = gridMediaItems,
                    contentPadding = rememberScreenPadding(cardConfig),
                    columns = columnCount,
                    content = { index, item -> verticalItemContent(this, index, item) },
                )
            }
        }
    }
}
