package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.f0_2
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
import com.garlador.model.media.HighlightDataModel
import com.garlador.repository.menu.model.PageItemDisplayType
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyRow
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.media_list_mo.adult.ui.component.RowHeader
import com.lanlania.garlador.media_list_mo.model.RowItemsOrientation
import gridlayout.GridLayoutImpl
import com.lanlania.garlador.common_app.compose.utils.paging.collectItemsAsState
import mediagrid.gridColumnCount
import mediagrid.gridGap
import mediagrid.gridItems
import app.mediarow.GeneralMediaRowUiModel
import app.mediarow.GridMediaItemModel
import app.mediarow.toRowItemsOrientation
import shapes.ItemShape
import shaping.clipToShape
import spacing.Space

@Composable
fun HighlightRow(
    mediaId: Long,
    modifier: Modifier,
    displayType: PageItemDisplayType,
    pagingItems: PagingStateSource<Int, HighlightDataModel>?,
    dimens: MediaListDimens,
    onMoreClicked: (Long) -> Unit,
    onClick: (Pair<Long, HighlightDataModel>) -> Unit,
    title: String?,
    showMore: Boolean,
) {
    // The row is always laid out from a plain Modifier; the passed modifier is not applied.
    val highlightsState = pagingItems?.collectItemsAsState() ?: return
    val highlightList = highlightsState.value
    // Rebuilt only when displayType or the highlight list changes. Null entries stay null instead
    // of being dropped, so each grid position keeps the index of its source highlight.
    val gridMediaRowUiModel = remember(displayType, highlightList) {
        GeneralMediaRowUiModel(
            rowItemsOrientation = displayType.toRowItemsOrientation(),
            mediaItems = highlightList.map { highlight ->
                highlight?.let {
                    GridMediaItemModel(
                        id = it.id,
                        imageUrl = it.imageUrl,
                        referenceId = "Highlight",
                    )
                }
            }.toMutableStateList(),
        )
    }
    val onHighlightClicked: (HighlightDataModel) -> Unit = { highlight -> onClick(mediaId to highlight) }
    val itemSize = dimens.highlightSize
    // The whole column, header included, is at least one item tall, so it keeps that height while
    // the list is empty.
    val rowModifier = Modifier.heightIn(min = itemSize)
    // itemSize is a single Dp here, so each item is a square of that side, clipped to ItemShape.
    val itemModifier = Modifier.size(itemSize).clipToShape(ItemShape)
    val media = highlightsState.value
    val onRowMoreClicked = { onMoreClicked(mediaId) }
    val verticalItemContent: @Composable f0_2.(Int, GridMediaItemModel?) -> Unit =
        HighlightItemContent(dimens, highlightsState, onHighlightClicked)
    Column(
        modifier = rowModifier.fillMaxWidth(),
    ) {
        // A null or blank title drops both the header and the 8dp gap below it, and the items
        // start at the top.
        if (!title.isNullOrBlank()) {
            RowHeader(null, dimens, title, showMore, onRowMoreClicked, 0L)
            Space(Modifier.height(8.dp))
        }
        when (gridMediaRowUiModel.rowItemsOrientation) {
            RowItemsOrientation.Horizontal -> {
                // Horizontal rows hand pagingItems to PagingLazyRow; the grid below is built only
                // from entries already in highlightList.
                PagingLazyRow(
                    pagingItems,
                    contentPadding = dimens.rowContentPadding,
                    horizontalArrangement = dimens.rowArrangement,
                    content = HighlightRowContent(
                        media = media,
                        modifier = itemModifier,
                        rowHorizontalAndVerticalPadding = dimens,
                        dimens = dimens,
                        onClick = onHighlightClicked,
                    ),
                )
            }

            RowItemsOrientation.Vertical -> {
                val cardConfig = dimens.cardConfig
                val columnCount = gridColumnCount(cardConfig)
                val gridMediaItems = gridItems(gridMediaRowUiModel.mediaItems, cardConfig)
                // Column count and gap come from cardConfig, and the grid takes dimens.gridPadding
                // rather than the row content padding used above.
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
