package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.draw.clip
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garlador.model.media.HighlightDataModel
import com.garlador.repository.menu.model.PageItemDisplayType
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyRow
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.media_list_mo.adult.ui.component.TitleRow
import com.lanlania.garlador.media_list_mo.model.RowItemsOrientation
import app.compose.grid.ItemGrid
import com.lanlania.garlador.common_app.compose.utils.paging.collectItemsAsState
import app.screenlayout.rememberColumnCount
import app.screenlayout.rememberGridItems
import app.screenlayout.rememberScreenPadding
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
            itemsOrientation = displayType.toRowItemsOrientation(),
            verticalMediaItems = highlightList.map { highlight ->
                highlight?.let {
                    GridMediaItemModel(
                        id = it.id,
                        type = "Highlight",
                        horizontalImageUrl = it.imageURL,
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
    val itemModifier = Modifier.size(itemSize).clip(dimens.mediumSpacer)
    val media = highlightsState.value
    val onRowMoreClicked = { onMoreClicked(mediaId) }
    val verticalItemContent =
        HighlightItemContent(dimens, highlightsState, onHighlightClicked)
    Column(
        modifier = rowModifier.fillMaxWidth(),
    ) {
        // A null or blank title drops both the header and the 8dp gap below it, and the items
        // start at the top.
        if (!title.isNullOrBlank()) {
            TitleRow(Modifier, dimens, title, showMore, onRowMoreClicked)
            Spacer(Modifier.height(8.dp))
        }
        when (gridMediaRowUiModel.itemsOrientation) {
            RowItemsOrientation.Horizontal -> {
                // Horizontal rows hand pagingItems to PagingLazyRow; the grid below is built only
                // from entries already in highlightList.
                PagingLazyRow(
                    pagingItems,
                    contentPadding = dimens.rowContentPadding,
                    horizontalArrangement = dimens.rowArrangement,
                    content = HighlightRowContent(
                        items = media,
                        modifier = itemModifier,
                        dimens = dimens,
                        listDimens = dimens,
                        onMediaClicked = onHighlightClicked,
                    ),
                )
            }

            RowItemsOrientation.Vertical -> {
                val cardConfig = dimens.config
                val columnCount = rememberColumnCount(cardConfig)
                val gridMediaItems = rememberGridItems(gridMediaRowUiModel.verticalMediaItems, cardConfig)
                // Column count and gap come from cardConfig, and the grid takes dimens.gridPadding
                // rather than the row content padding used above.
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
