/*
 * Renders a row of ad items from a paging source as either a horizontal paged lazy row or a grid,
 * depending on the display type. It returns early when there is no paging source. Otherwise it
 * collects the current items as state and remembers a row UI model built from the display type and
 * that list. Clicks in both layouts map a position back to the ad in the collected list and pass
 * it to the caller's handler.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import app.media.list.PosterCard
import com.garlador.model.media.AdDataModel
import com.garlador.repository.menu.model.PageItemDisplayType
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyRow
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.media_list_mo.model.RowItemsOrientation
import app.compose.grid.ItemGrid
import com.lanlania.garlador.common_app.compose.utils.paging.collectItemsAsState
import app.mediarow.GeneralMediaRowUiModel
import app.mediarow.GridMediaItemModel
import app.mediarow.toRowItemsOrientation
import app.screenlayout.rememberColumnCount
import app.screenlayout.rememberGridItems
import app.screenlayout.rememberScreenPadding

@Composable
fun adultMediaRow(
    modifier: Modifier,
    dimens: MediaListDimens,
    pagingItems: PagingStateSource<Int, AdDataModel>?,
    displayType: PageItemDisplayType,
    onMediaClicked: (AdDataModel) -> Unit,
) {
    // With no paging source nothing is drawn at all, not even the minimum-height column.
    pagingItems ?: return
    val itemsState = pagingItems.collectItemsAsState()
    // Rebuilt only when displayType or the item list changes. Null entries stay null in
    // verticalMediaItems, so positions there match positions in itemsState.value.
    val model = remember(displayType, itemsState.value) {
        GeneralMediaRowUiModel(
            itemsOrientation = displayType.toRowItemsOrientation(),
            verticalMediaItems = itemsState.value.map { item ->
                item?.let { GridMediaItemModel(it.id, "WebView", it.horizontalImageUrl) }
            }.toMutableStateList()
        )
    }
    // Keeps one lambda instance while onMediaClicked is unchanged, so the content that receives it
    // gets the same handler on each recomposition.
    val onItemClicked = remember(onMediaClicked) {
        { item: AdDataModel -> onMediaClicked(item) }
    }
    // The minimum height keeps the row at least one item tall even before any page has loaded.
    val rowModifier = modifier.heightIn(min = dimens.itemSize.height)
    val itemModifier = Modifier.size(dimens.itemSize)
    // The horizontal branch uses this snapshot. The grid's click handler reads itemsState.value
    // when the click happens instead. For example, if the list shrinks to 2 items and index 3 is
    // tapped, getOrNull returns null and the click is dropped.
    val items = itemsState.value
    val itemContent: @Composable RowScope.(Int, GridMediaItemModel) -> Unit = { index, item ->
        PosterCard(
            modifier = Modifier,
            screenConfiguration = dimens.screenSize,
            item = item,
            onClick = { itemsState.value.getOrNull(index)?.let(onItemClicked) }
        )
    }

    Column(modifier = rowModifier.fillMaxWidth()) {
        // The orientation comes from displayType through toRowItemsOrientation when the model is
        // built.
        when (model.itemsOrientation) {
            RowItemsOrientation.Horizontal -> {
                // The same dimens object is passed both as the item dimens and as the list dimens
                // of LazyRowContent.
                PagingLazyRow(
                    pagingItems,
                    contentPadding = dimens.rowContentPadding,
                    horizontalArrangement = dimens.rowItemsArrangement,
                    content = LazyRowContent(items, itemModifier, dimens, dimens, onItemClicked)
                )
            }

            RowItemsOrientation.Vertical -> {
                val screenSize = dimens.screenSize
                // Both the column count and the grid items are derived from the screen size, so
                // the grid layout follows the configuration.
                val columnCount = rememberColumnCount(screenSize)
                val gridItems = rememberGridItems(model.verticalMediaItems, screenSize)
                // Unloaded (null) slots pass through to the grid but draw nothing, so they keep
                // their positions without a card.
                ItemGrid(
                    modifier = Modifier.padding(dimens.gridPadding),
                    items = gridItems,
                    contentPadding = rememberScreenPadding(screenSize),
                    columns = columnCount,
                    content = { index, item ->
                        if (item != null) itemContent(index, item)
                    }
                )
            }
        }
    }
}
