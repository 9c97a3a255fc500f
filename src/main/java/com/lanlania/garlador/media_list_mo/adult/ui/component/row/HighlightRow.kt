/*
 * Shows a paged list of highlights under an optional title, as either a horizontally scrolling
 * paged row of circular items or a grid, depending on the display type. Highlights are collected
 * from the paging source into a state. The grid path maps them to grid item models, while the row
 * path takes the raw list. Both paths share one click handler built from onClick and mediaId, and
 * the title's arrow reports mediaId through onMoreClicked.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.compose.grid.ItemGrid
import app.mediarow.SelectedMediaItem
import app.screenlayout.rememberColumnCount
import app.screenlayout.rememberGridItems
import app.screenlayout.rememberScreenPadding
import com.garlador.model.media.HighlightDataModel
import com.garlador.repository.menu.model.PageItemDisplayType
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyRow
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.media_list_mo.adult.ui.component.TitleRow
import com.lanlania.garlador.media_list_mo.model.RowItemsOrientation
import com.lanlania.garlador.common_app.compose.utils.paging.collectItemsAsState
import app.mediarow.GeneralMediaRowUiModel
import app.mediarow.GridMediaItemModel
import app.mediarow.toRowItemsOrientation

@Composable
fun HighlightRow(
    mediaId: Long,
    modifier: Modifier,
    displayType: PageItemDisplayType,
    pagingItems: PagingStateSource<Int, HighlightDataModel>?,
    dimens: MediaListDimens,
    onMoreClicked: (Long) -> Unit,
    onClick: (SelectedMediaItem) -> Unit,
    title: String?,
    showMore: Boolean,
) {
    // The row is laid out from the passed modifier.
    val highlightsState = pagingItems?.collectItemsAsState() ?: return
    // Reading value during composition subscribes this composable, so each new list from the
    // paging source recomposes it and can re-run the mapping below.
    val highlightList = highlightsState.value
    // The model is rebuilt only when displayType or the list changes. Highlights that are still
    // null stay null, so positions keep matching highlightsState.
    val gridMediaRowUiModel = remember(displayType, highlightList) {
        GeneralMediaRowUiModel(
            itemsOrientation = displayType.toRowItemsOrientation(),
            verticalMediaItems = highlightList.map { highlight ->
                highlight?.let {
                    // A highlight's id and imageURL become the grid item's id and horizontal
                    // image, and the type string is the same for every item.
                    GridMediaItemModel(
                        id = it.id,
                        type = "Highlight",
                        horizontalImageUrl = it.imageURL,
                    )
                }
            }.toMutableStateList(),
        )
    }
    // Remembered on onClick and mediaId, so both layouts get the same handler instance across
    // recompositions until either input changes.
    val onHighlightClicked = remember(onClick, mediaId) { HighlightClickHandler(onClick, mediaId) }
    val itemSize = dimens.highlightSize
    // This is only a minimum height, so a title row or several grid rows can make the column
    // taller.
    val rowModifier = modifier.heightIn(min = itemSize)
    // itemSize is a single Dp here, so each item is a square of that side, clipped to a circle.
    val itemModifier = Modifier.size(itemSize).clip(CircleShape)
    val media = highlightsState.value
    // Captures mediaId, so the title arrow reports this row's id and not the id of an item.
    val onRowMoreClicked = { onMoreClicked(mediaId) }
    val verticalItemContent = HighlightItemContent(dimens, highlightsState, onHighlightClicked)
    Column(
        modifier = rowModifier.fillMaxWidth(),
    ) {
        // A null, empty or whitespace-only title hides both the title row and the 8 dp gap below
        // it. When a title is shown, showMore decides whether its arrow appears.
        if (!title.isNullOrBlank()) {
            TitleRow(dimens = dimens, title = title, showArrow = showMore, onClick = onRowMoreClicked)
            Spacer(Modifier.height(8.dp))
        }
        when (gridMediaRowUiModel.itemsOrientation) {
            RowItemsOrientation.Horizontal -> {
                // Items take the circular itemModifier, and the row content gets the raw highlight
                // list instead of the grid model.
                PagingLazyRow(
                    pagingItems,
                    contentPadding = dimens.paddingLarge,
                    horizontalArrangement = dimens.verticalPadding,
                    content = HighlightRowContent(media, itemModifier, dimens, dimens, onHighlightClicked),
                )
            }

            // Null cells render nothing in this grid, so a slot stays empty until its highlight
            // has loaded.
            RowItemsOrientation.Vertical -> {
                val cardConfig = dimens.config
                val columnCount = rememberColumnCount(cardConfig)
                val gridMediaItems = rememberGridItems(gridMediaRowUiModel.verticalMediaItems, cardConfig)
                // Column count and gap come from cardConfig, and the grid takes dimens.paddingSmall
                // rather than the row content padding used above.
                ItemGrid(
                    modifier = Modifier.padding(dimens.paddingSmall),
                    items = gridMediaItems,
                    contentPadding = rememberScreenPadding(cardConfig),
                    columns = columnCount,
                    content = { index, item -> if (item != null) verticalItemContent(this, index, item) },
                )
            }
        }
    }
}
