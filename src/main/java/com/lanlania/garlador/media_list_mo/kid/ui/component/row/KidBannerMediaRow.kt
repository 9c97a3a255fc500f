/*
 * Draws a titled row of banners from a paging source, as a horizontally paged lazy row or as a
 * grid, chosen by the display type. The source is collected into a State list, and nothing is
 * drawn when no source is given. Click handlers are remembered per callback and row id, the media
 * handler is shared by both layouts, and the title row's click opens the more page.
 */
package com.lanlania.garlador.media_list_mo.kid.ui.component.row

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.garlador.model.media.BannerDataModel
import com.garlador.repository.menu.model.PageItemDisplayType
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyRow
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.media_list_mo.adult.ui.component.TitleRow
import com.lanlania.garlador.media_list_mo.model.RowItemsOrientation
import app.compose.grid.ItemGrid
import com.lanlania.garlador.common_app.compose.utils.paging.collectItemsAsState
import app.mediarow.SelectedMediaItem
import app.mediarow.GeneralMediaRowUiModel
import app.mediarow.GridMediaItemModel
import app.mediarow.toRowItemsOrientation
import app.screenlayout.rememberColumnCount
import app.screenlayout.rememberGridItems
import app.screenlayout.rememberScreenPadding

@Composable
fun KidBannerMediaRow(
    modifier: Modifier = Modifier,
    dimens: MediaListDimens,
    title: String?,
    hasMoreItem: Boolean,
    rowId: Long,
    pagingSource: PagingStateSource<Int, BannerDataModel>?,
    displayType: PageItemDisplayType,
    onMoreClicked: (SelectedMediaItem) -> Unit,
    onMediaClicked: (SelectedMediaItem) -> Unit
) {
    // collectItemsAsState runs only when a source exists. A null source leaves itemsState null,
    // and the return below skips all layout.
    val itemsState = if (pagingSource == null) null else pagingSource.collectItemsAsState()
    if (itemsState == null) {
        return
    }
    val value = itemsState.value
    // Rebuilt only when the display type or the collected list changes. Each loaded banner becomes
    // a grid item with its referenceID and the fixed type "CollectionPage". Unloaded slots stay
    // null, so positions match the paging list: [b1, null] maps to [item(b1), null], which lets
    // grid cells use their index into the banner list.
    val uiModel = remember(displayType, value) {
        val itemsOrientation = displayType.toRowItemsOrientation()
        val mmm = value.map { item ->
            if (item == null) {
                null
            } else {
                GridMediaItemModel(
                    id = item.referenceID,
                    type = "CollectionPage",
                    horizontalImageUrl = item.horizontalImageUrl
                )
            }
        }
        GeneralMediaRowUiModel(
            itemsOrientation = itemsOrientation,
            verticalMediaItems = mmm.toMutableStateList()
        )
    }

    val onGridMediaClicked = remember(onMediaClicked, rowId) {
        BannerClickHandler(onMediaClicked, rowId)
    }

    // The same dimension, taken as dp, sets the column's minimum width and each horizontal
    // banner's fixed width.
    val itemWidth = dimens.imageMaxWidth.dp
    val itemSizeModifier = Modifier
        .widthIn(min = itemWidth)
    // This starts from the caller's modifier, so what is passed in applies to each banner of the
    // horizontal row, not to the outer column, and is then clipped with dimens.mediumSpacer.
    val verticalItemModifier = modifier
        .width(itemWidth)
        .clip(dimens.mediumSpacer)

    // Remembered per row id and callback, so recomposition does not build a new handler for the
    // title's click.
    val onMorePageButtonClickHandler = remember(rowId, onMoreClicked) {
        MorePageClickHandler(onMoreClicked, rowId, 0)
    }

    // One instance draws every grid cell. It receives the State itself rather than its current
    // value.
    val column = KidBannerRowItems(
        dimens = dimens,
        items = itemsState,
        onMediaClicked = onGridMediaClicked
    )

    Column(
        modifier = itemSizeModifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title and its 8 dp spacer are skipped for null, empty or whitespace-only titles. The
        // arrow shows only when hasMoreItem is true.
        if (!title.isNullOrBlank()) {
            TitleRow(
                showArrow = hasMoreItem,
                onClick = { onMorePageButtonClickHandler.invoke() },
                title = title,
                dimens = dimens
            )

            Spacer(
                modifier = Modifier.height(8.dp)
            )
        }

        when (uiModel.itemsOrientation) {
            RowItemsOrientation.Horizontal -> {
                // The horizontal content gets the list's value at this composition, while
                // PagingLazyRow gets the paging source itself.
                val mediaContentCallback = KidBannerRowContent(
                    items = itemsState.value,
                    onMediaClicked = onGridMediaClicked,
                    modifier = verticalItemModifier,
                    itemDimens = dimens,
                    rowDimens = dimens
                )
                PagingLazyRow(
                    pagingSource,
                    contentPadding = dimens.paddingLarge,
                    horizontalArrangement = dimens.verticalPadding,
                    content = mediaContentCallback
                )
            }
            RowItemsOrientation.Vertical -> {
                // Column count, item arrangement and screen padding all come from the screen
                // configuration in dimens. Each cell is drawn by the shared KidBannerRowItems with
                // its index.
                val gridColumnCount = rememberColumnCount(dimens.config)
                val gridItems = rememberGridItems(
                    uiModel.verticalMediaItems,
                    dimens.config
                )
                val screenPadding = rememberScreenPadding(dimens.config)
                ItemGrid(
                    modifier = Modifier.padding(dimens.paddingSmall),
                    items = gridItems,
                    contentPadding = screenPadding,
                    columns = gridColumnCount,
                    content = { index, item -> column(this, index, item) }
                )
            }
        }
    }
}
