/*
 * Shows a highlight strip from a paging source, either as a scrolling row of round images with
 * gradient borders or as a grid of cards. The page item display type picks which one. HighlightRow
 * collects the paging items as state and builds a remembered MediaRowUiModel from them through
 * generateMediaRowUIModel and toMediaRowItems. Clicks on items and on the title's more action
 * become MediaClickEvent values that carry this row's id.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.garlador.repository.menu.model.PageItemDisplayType
import com.lanlania.garlador.common.constant.MediaClickType
import com.lanlania.garlador.common_app.compose.utils.paging.PagingItems
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyRow
import com.lanlania.garlador.common_app.compose.utils.paging.collectItemsAsState
import com.lanlania.garlador.common_app.compose.utils.rememberSizedImageUrl
import com.lanlania.garlador.media_list_mo.MediaRowDimens
import com.lanlania.garlador.media_list_mo.adult.ui.component.MediaRowTitle
import com.lanlania.garlador.media_list_mo.model.RowItemsOrientation
import gridrows.chunkedGridRows
import gridrows.gridColumnCount
import gridrows.gridSpacing
import image.ClickableImage
import media.MediaItem
import mediacard.MediaRowItemCard
import mediagrid.MediaGrid
import mediarow.MediaClickEvent
import mediarow.MediaRowItem
import mediarow.MediaRowUiModel
import mediarow.rowItemsOrientation
import com.lanlania.garlador.common_app.compose.theme.AppTheme

@Composable
fun HighlightRow(
    modifier: Modifier = Modifier,
    dimens: MediaRowDimens,
    title: String?,
    id: Long,
    showMore: Boolean,
    onMoreClicked: (MediaClickEvent) -> Unit,
    items: PagingItems<Int, MediaItem>?,
    displayType: PageItemDisplayType,
    onClick: (MediaClickEvent) -> Unit,
) {
    val itemsState = items?.collectItemsAsState()
    // With no paging source the composable emits nothing, not even the title.
    if (itemsState == null) return
    // Because the model is remembered on displayType and the list, it is rebuilt only when one of
    // them changes by equality.
    val state = generateMediaRowUIModel(displayType, itemsState.value)
    // A null item sends -1 as the media id. The row id always goes in the second field. Keying
    // remember on onClick and id keeps one lambda across recompositions.
    val onClickItem: (MediaItem?) -> Unit = remember(onClick, id) {
        { item -> onClick(MediaClickEvent(item?.id ?: -1L, id, clickType = MediaClickType.Highlight)) }
    }
    // The minimum height keeps the row's space while items are still loading.
    val rowModifier = modifier.heightIn(min = dimens.itemSize)
    val placeholderModifier = Modifier.size(dimens.itemSize).clip(CircleShape)
    val mediaItems = itemsState.value
    // The more action passes the row id as both ids, tagged MorePage.
    val onMoreClick: () -> Unit = remember(onMoreClicked, id) {
        { onMoreClicked(MediaClickEvent(id, id, clickType = MediaClickType.MorePage)) }
    }

    Column(modifier = rowModifier.fillMaxWidth()) {
        // A null, empty or whitespace-only title skips both the title and its 8dp spacer.
        if (!title.isNullOrBlank()) {
            MediaRowTitle(
                dimens = dimens,
                title = title,
                showMore = showMore,
                onMoreClick = onMoreClick,
            )
            Spacer(Modifier.height(8.dp))
        }
        when (state.orientation) {
            RowItemsOrientation.Horizontal -> {
                PagingLazyRow(
                    items = items,
                    contentPadding = dimens.contentPadding,
                    horizontalArrangement = dimens.itemSpacing,
                ) {
                    // Keys are positions, so an entry keeps its key as later pages load. A null
                    // entry is a slot whose item has not arrived yet.
                    itemsIndexed(mediaItems, key = { index, _ -> index }) { _, item ->
                        if (item == null) {
                            // Item not loaded yet: show a circular placeholder
                            Box(placeholderModifier.background(AppTheme.colors.placeholder, dimens.placeholderShape))
                        } else {
                            // The image URL is derived for dimens.imageSize and remembered, so it
                            // is not rebuilt on every recomposition.
                            val imageUrl = rememberSizedImageUrl(item.imageUrl, dimens.imageSize)
                            ClickableImage(
                                Modifier.width(dimens.itemSize),
                                Modifier
                                    .border(
                                        2.dp,
                                        Brush.linearGradient(listOf(Color(0xFF6EB8FF), Color(0xFF1993FF))),
                                        CircleShape,
                                    )
                                    .padding(6.dp),
                                imageUrl,
                                null,
                                remember(onClickItem, item) { { onClickItem(item) } },
                            )
                        }
                    }
                }
            }
            RowItemsOrientation.Vertical -> {
                // Column count, row chunking and spacing all come from the same image ratio, so
                // they stay consistent with each other.
                val columnCount = gridColumnCount(dimens.imageRatio)
                // The grid draws the mapped MediaRowItem list, but clicks resolve against the raw
                // MediaItem list by index.
                val rows = chunkedGridRows(state.items, dimens.imageRatio)
                MediaGrid(
                    Modifier.padding(dimens.gridPadding),
                    rows,
                    gridSpacing(dimens.imageRatio),
                    columnCount,
                ) { index, item ->
                    val onItemClick: () -> Unit = remember(itemsState, index, onClickItem) {
                        {
                            // The current list is read when the click happens. An index past the
                            // end, or a still-null slot, does nothing.
                            val mediaItem = itemsState.value.getOrNull(index)
                            if (mediaItem != null) onClickItem(mediaItem)
                        }
                    }
                    MediaRowItemCard(Modifier, dimens.imageRatio, item, onItemClick)
                }
            }
        }
    }
}

@Composable
fun generateMediaRowUIModel(
    displayType: PageItemDisplayType,
    items: List<MediaItem?>,
): MediaRowUiModel {
    // remember compares keys with equals. A new list equal to the previous one therefore reuses
    // the old model.
    return remember(displayType, items) {
        MediaRowUiModel(
            rowItemsOrientation(displayType),
            items.toMediaRowItems(),
        )
    }
}

/**
 * Positions are preserved: a null entry stays null, so index i here matches index i in the source
 * list. Each loaded item keeps its id and image URL and gets the fixed label "Highlight". For
 * example, [A, null] becomes [MediaRowItem(A.id, "Highlight", A.imageUrl), null].
 */
fun List<MediaItem?>.toMediaRowItems(): SnapshotStateList<MediaRowItem?> {
    return map { mediaItem ->
        mediaItem?.let {
            MediaRowItem(it.id, "Highlight", it.imageUrl)
        }
    }.toMutableStateList()
}
