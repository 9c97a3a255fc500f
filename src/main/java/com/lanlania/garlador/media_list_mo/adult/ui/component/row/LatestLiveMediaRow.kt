/*
 * Draws a row of latest live media under an optional title, as either a horizontal paged strip or
 * a grid, picked by the display type. The collected paged list is mapped to grid items that carry
 * each loaded entry's own id and type, with nulls kept in place for entries not yet loaded. The
 * strip is rendered by LiveMediaRowLazyContent from the raw paged list. The grid lays out the
 * converted items and renders its cells with LiveMediaRowItems. Clicks from either path are
 * wrapped into a SelectedMediaItem marked as a live click, which carries this row's id and the
 * clicked model.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garlador.model.media.LatestLiveMediaDataModel
import com.garlador.repository.menu.model.PageItemDisplayType
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyRow
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.media_list_mo.adult.ui.component.TitleRow
import com.lanlania.garlador.media_list_mo.model.RowItemsOrientation
import app.compose.grid.ItemGrid
import com.lanlania.garlador.common_app.compose.utils.paging.collectItemsAsState
import app.mediarow.GeneralMediaRowUiModel
import app.mediarow.GridMediaItemModel
import app.mediarow.toRowItemsOrientation
import app.screenlayout.rememberColumnCount
import app.screenlayout.rememberGridItems
import app.screenlayout.rememberScreenPadding
import androidx.compose.foundation.layout.Spacer
import app.mediarow.SelectedMediaItem
import com.lanlania.garlador.common.constant.MediaClickType

@Composable
internal fun LatestLiveMediaRow(
    modifier: Modifier,
    dimens: MediaListDimens,
    title: String?,
    showTitle: Boolean,
    rowId: Long,
    pagingState: PagingStateSource<Int, LatestLiveMediaDataModel>?,
    displayType: PageItemDisplayType,
    toPublishDate: (String, String?) -> String,
    onMoreClicked: (Long) -> Unit,
    onMediaClicked: (SelectedMediaItem) -> Unit,
) {
    // No paging source means there is nothing to show, so the composable returns before it
    // collects state or draws the title.
    if (pagingState == null) {
        return
    }
    val pagingSource = pagingState.collectItemsAsState()
    val items = pagingSource.value
    // Rebuilt only when the display type or the collected list instance changes.
    // toMutableStateList copies the mapped items into a snapshot state list.
    val mediaRowUiModel = remember(displayType, items) {
        val itemsOrientation = displayType.toRowItemsOrientation()
        GeneralMediaRowUiModel(
            itemsOrientation,
            items.map { item ->
                item?.let {
                    GridMediaItemModel(
                        id = it.id,
                        type = it.type,
                        horizontalImageUrl = it.horizontalImageUrl
                    )
                }
            }.toMutableStateList()
        )
    }
    val onMoreTitleIconClicked = remember(rowId, onMoreClicked) {
        {
            onMoreClicked(rowId)
        }
    }
    // Both handlers are remembered against their inputs so that children get a stable lambda. The
    // click handler fills in only the id, row, type, click kind and model, and leaves the other
    // two fields null.
    val onMediaItemClicked = remember(rowId, onMediaClicked) {
        { model: LatestLiveMediaDataModel ->
            onMediaClicked(SelectedMediaItem(model.id, rowId, null, model.type, null, MediaClickType.Live, model))
        }
    }
    // The medium card size sets both the column's minimum height and the size of each strip item.
    // The grid cells do not use gridModifier; they start from a plain Modifier.
    val imageSize = dimens.mediumCardSize
    val columnModifier = modifier.heightIn(min = imageSize.height)
    // Each item starts from a plain Modifier, so the caller's modifier applies to the column alone.
    val gridModifier = Modifier.size(imageSize)
    Column(modifier = columnModifier.fillMaxWidth()) {
        if (!title.isNullOrBlank()) {
            TitleRow(dimens = dimens, title = title, showArrow = showTitle, onClick = onMoreTitleIconClicked)
            Spacer(Modifier.height(8.dp))
        }
        when (mediaRowUiModel.itemsOrientation) {
            // The strip reads pagingSource.value during this composition, so
            // LiveMediaRowLazyContent is rebuilt with the current list on every recomposition.
            RowItemsOrientation.Horizontal -> {
                PagingLazyRow(
                    pagingState = pagingState,
                    contentPadding = dimens.paddingLarge,
                    horizontalArrangement = dimens.verticalPadding,
                    content = LiveMediaRowLazyContent(
                        items = pagingSource.value,
                        modifier = gridModifier,
                        dimens = dimens,
                        itemDimens = dimens,
                        toPublishDate = toPublishDate,
                        onMediaClicked = onMediaItemClicked,
                    )
                )
            }

            // LiveMediaRowItems receives the State itself rather than its value, so a cell's click
            // reads the list as it stands at click time. The ItemGrid content lambda passes its
            // own receiver through as the cell's RowScope.
            RowItemsOrientation.Vertical -> {
                val columnCount = rememberColumnCount(dimens.config)
                val gridItems = rememberGridItems(mediaRowUiModel.verticalMediaItems, dimens.config)
                val screenPadding = rememberScreenPadding(dimens.config)
                val gridItemContent = LiveMediaRowItems(
                    dimens = dimens,
                    items = pagingSource,
                    onMediaClicked = onMediaItemClicked,
                )
                ItemGrid(
                    modifier = Modifier.padding(dimens.paddingSmall),
                    items = gridItems,
                    contentPadding = screenPadding,
                    columns = columnCount,
                    content = { index, item -> gridItemContent(this, index, item) }
                )
            }
        }
    }
}
