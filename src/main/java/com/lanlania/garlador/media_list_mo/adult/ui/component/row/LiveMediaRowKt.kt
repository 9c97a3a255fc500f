/*
 * Shows a row of live media items from paging data, as a horizontal lazy row or as a grid
 * depending on the display type. LiveMediaRow collects the paging items into state and builds a
 * remembered UI model from them with generateMediaRowUIModel. It then turns item clicks and the
 * header's more action into MediaClickEvent objects for the two callbacks. Clicks on an item carry
 * that item's id, type and the category id.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garlador.repository.menu.model.PageItemDisplayType
import com.lanlania.garlador.common.constant.MediaClickType
import com.lanlania.garlador.common_app.compose.utils.paging.PagingItems
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyRow
import com.lanlania.garlador.common_app.compose.utils.paging.collectAsState
import com.lanlania.garlador.media_list_mo.MediaRowDimens
import com.lanlania.garlador.media_list_mo.adult.ui.component.MediaRowHeader
import com.lanlania.garlador.media_list_mo.model.RowItemsOrientation
import grid.MediaGrid
import gridstate.rememberColumnCount
import gridstate.rememberGridRows
import gridstate.rememberItemSpacing
import media.MediaItem
import mediaitem.GeneralMediaRowContent
import mediaitem.LiveMediaItem
import mediarow.MediaClickEvent
import mediarow.MediaRowItem
import mediarow.MediaRowUiModel
import app.mediarow.toRowItemsOrientation
import theme.MediaTheme

@Composable
fun LiveMediaRow(
    modifier: Modifier = Modifier,
    dimens: MediaRowDimens,
    title: String?,
    showAll: Boolean,
    categoryId: Long,
    pagingItems: PagingItems<Int, MediaItem>?,
    displayType: PageItemDisplayType,
    toPublishDate: (String, String) -> String,
    onMoreClicked: (MediaClickEvent) -> Unit,
    onMediaClicked: (MediaClickEvent) -> Unit
) {
    // If pagingItems is null, the composable returns at once and draws nothing, not even the
    // header; otherwise the delegate reads the collected list on each recomposition.
    val items by pagingItems?.collectAsState() ?: return
    // The model is rebuilt only when displayType or the collected list changes, because both are
    // the remember keys.
    val uiModel = generateMediaRowUIModel(displayType, items)
    // Keyed on the callback and categoryId, so the click lambda keeps the same instance across
    // recompositions until one of those changes.
    val onItemClick: (MediaItem) -> Unit = remember(onMediaClicked, categoryId) {
        { it: MediaItem ->
            onMediaClicked(
                MediaClickEvent(
                    it.id,
                    categoryId,
                    type = it.type,
                    mediaClickType = MediaClickType.Live,
                    media = it
                )
            )
        }
    }
    val rowModifier = modifier.heightIn(min = dimens.itemSize.height)
    val placeholderModifier = Modifier.size(dimens.itemSize)
    // The more-page event passes categoryId in both of its first two positions, with no media item
    // attached.
    val onMore: () -> Unit = remember(categoryId, onMoreClicked) {
        { onMoreClicked(MediaClickEvent(categoryId, categoryId, mediaClickType = MediaClickType.LiveMorePage)) }
    }
    Column(
        rowModifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header and its 8dp gap appear only when the title has non-whitespace text; a null,
        // empty or blank title leaves the items at the top of the column.
        if (!title.isNullOrBlank()) {
            MediaRowHeader(dimens = dimens, title = title, showAll = showAll, onMoreClick = onMore)
            Spacer(modifier = Modifier.height(8.dp))
        }
        when (uiModel.orientation) {
            RowItemsOrientation.Horizontal -> {
                PagingLazyRow(
                    pagingItems = pagingItems,
                    contentPadding = dimens.contentPadding,
                    horizontalArrangement = dimens.itemsArrangement
                ) {
                    // Keys are positions, so a key stays with its slot rather than with a
                    // particular item; a null entry is a slot whose data is not loaded yet and is
                    // drawn as a placeholder box of item size.
                    itemsIndexed(items, key = { index, _ -> index }) { _, item ->
                        if (item == null) {
                            Box(placeholderModifier.background(MediaTheme.colors.placeholder, dimens.itemShape))
                        } else {
                            LiveMediaItem(
                                dimens = dimens,
                                media = item,
                                toPublishDate = toPublishDate,
                                onClick = { onItemClick(item) }
                            )
                        }
                    }
                }
            }
            RowItemsOrientation.Vertical -> {
                val columnCount = rememberColumnCount(dimens.gridDimens)
                // The grid uses the converted row items from the UI model, not the raw paging
                // list.
                val rows = rememberGridRows(uiModel.mediaRowItems, dimens.gridDimens)
                // Each grid click looks up the original MediaItem at the given index in items;
                // getOrNull plus the null check drop clicks whose index is past the end or whose
                // entry is still null.
                MediaGrid(
                    Modifier.padding(dimens.gridPadding),
                    rows,
                    rememberItemSpacing(dimens.gridDimens),
                    columnCount
                ) { index, item ->
                    GeneralMediaRowContent(
                        modifier = Modifier,
                        gridDimens = dimens.gridDimens,
                        item = item,
                        onSingleClick = { items.getOrNull(index)?.let { media -> onItemClick(media) } }
                    )
                }
            }
        }
    }
}

@Composable
private fun generateMediaRowUIModel(
    displayType: PageItemDisplayType,
    list: List<MediaItem?>,
) = remember(displayType, list) {
    MediaRowUiModel(
        orientation = toRowItemsOrientation(displayType),
        mediaRowItems = list.toMediaRowItems(),
    )
}

/**
 * Nulls stay null, so index i here matches index i in the source list; only id, type and
 * horizontal image URL are copied into each MediaRowItem.
 */
private fun List<MediaItem?>.toMediaRowItems(): SnapshotStateList<MediaRowItem?> =
    map { item -> item?.let { MediaRowItem(it.id, it.type, it.horizontalImageUrl) } }.toMutableStateList()
