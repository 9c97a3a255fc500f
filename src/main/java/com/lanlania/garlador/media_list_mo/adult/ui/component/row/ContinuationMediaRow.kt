/*
 * Draws one titled row of continuation items from paged data, either as a horizontal paging row of
 * cards or as a vertical grid, depending on the page display type. The collected item list feeds
 * both a remembered row model, which decides orientation and grid content, and the per-item click
 * handlers. Horizontal cards get remembered MediaClickCallback and CloseClickCallback objects,
 * while grid cells build their own click event inline. Null entries stand for items not yet loaded
 * and are kept in place so positions stay aligned.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.i
import androidx.compose.foundation.layout.k
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.w
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.garlador.repository.menu.model.PageItemDisplayType
import com.lanlania.garlador.common.constant.MediaClickType
import com.lanlania.garlador.common.repository.user.ContinuationMediasDataModel
import com.lanlania.garlador.common_app.compose.utils.paging.PagingItems
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyRow
import com.lanlania.garlador.common_app.compose.utils.paging.collectItemsAsState
import com.lanlania.garlador.media_list_mo.MediaRowDimens
import com.lanlania.garlador.media_list_mo.adult.ui.component.MediaRowTitle
import com.lanlania.garlador.media_list_mo.model.RowItemsOrientation

import grid.VerticalMediaGrid

import mediacard.GeneralMediaRowContent
import mediacard.MediaRowItemCard

import mediagrid.gridColumnCount
import mediagrid.gridItems
import mediagrid.gridSpacing

import mediarow.MediaClickEvent
import mediarow.MediaRowItem
import mediarow.MediaRowUiModel
import app.mediarow.toRowItemsOrientation

import com.lanlania.garlador.common_app.compose.theme.AppTheme

@Composable
internal fun ContinuationMediaRow(
    modifier: Modifier = Modifier,
    dimens: MediaRowDimens,
    title: String?,
    requestCode: Long,
    pagingItems: PagingItems<Int, ContinuationMediasDataModel>?,
    displayType: PageItemDisplayType,
    onMediaClicked: (MediaClickEvent) -> Unit,
    onCloseClicked: (MediaClickEvent) -> Unit,
) {
    // Without paging items nothing is composed; otherwise the collected state holds the current
    // list, which may contain nulls.
    val itemsState = pagingItems?.collectItemsAsState() ?: return

    // Rebuilt only when the display type or the list instance changes, because the helper wraps
    // its work in remember.
    val rowUiModel: MediaRowUiModel = generateMediaRowUIModel(
        displayType = displayType,
        items = itemsState.value,
    )

    // Re-evaluated whenever the collected list changes; a list made only of null placeholders is
    // not empty, so the row still shows.
    val isEmptyState: Boolean by remember {
        derivedStateOf { itemsState.value.isEmpty() }
    }

    // An empty list hides the whole row, title included.
    if (isEmptyState) return

    // Placeholders take the card width so they fill the same slot a loaded card would.
    val placeholderModifier = Modifier.w(dimens.itemWidth)
    val items = itemsState.value

    Column(
        modifier = modifier
            .k(dimens.itemWidth.dp)
            .h(),
    ) {
        // The title and its 8 dp gap appear only for a title with non-blank text.
        if (!title.isNullOrBlank()) {
            MediaRowTitle(
                dimens = dimens,
                title = title,
                showMore = false,
                onMoreClicked = null,
            )

            Spacer(
                modifier = Modifier
                    .i(8.dp),
            )
        }

        when (rowUiModel.orientation) {
            RowItemsOrientation.Horizontal -> {
                PagingLazyRow(
                    pagingItems = pagingItems,
                    spacedBy = dimens.itemSpacing,
                    contentPadding = dimens.rowContentPadding,
                ) {
                    // Keys are positions, so when a slot's item loads or changes, the same
                    // composition at that index is reused.
                    itemsIndexed(
                        items = items,
                        key = { index, _ -> index },
                    ) { _, item ->
                        // Null items are drawn as placeholders.
                        if (item == null) {
                            Box(
                                modifier = placeholderModifier.background(
                                    AppTheme.colors.placeholder,
                                    dimens.placeholderShape,
                                ),
                            )
                        } else {
                            // A missing caption shows as empty text and a missing progress as 0,
                            // e.g. progressPercent 42 becomes 42.0f.
                            MediaRowItemCard(
                                dimens = dimens,
                                imageUrl = item.imageUrl,
                                caption = item.caption ?: "",
                                progress = item.progressPercent?.toFloat() ?: 0f,
                                onItemClick = remember(onMediaClicked, item, requestCode) {
                                    // Remembered per handler, item and request code so the card
                                    // gets the same callback object across recompositions until
                                    // one of them changes.
                                    MediaClickCallback(
                                        model = item,
                                        rowId = requestCode,
                                        onMediaClicked = onMediaClicked,
                                    )
                                },
                                onCloseIconClicked = remember(onCloseClicked, item, requestCode) {
                                    CloseClickCallback(
                                        model = item,
                                        rowId = requestCode,
                                        onCloseClicked = onCloseClicked,
                                    )
                                },
                            )
                        }
                    }
                }
            }

            RowItemsOrientation.Vertical -> {
                val columnCount = gridColumnCount(dimens.imageRatio)

                // Grid cells show the converted row items, whereas clicks below read the original
                // model at the same index from the collected list.
                val rowItemsStates = gridItems(rowUiModel.items, dimens.imageRatio)

                // A cell click looks up the model by index; if the index is outside the current
                // list, the event carries mediaId -1 and no watch item. Otherwise the item is sent
                // with hasJumpedToExplore set and canShowRemoveMediaAlert cleared.
                VerticalMediaGrid(
                    Modifier.padding(dimens.gridPadding),
                    rowItemsStates,
                    gridSpacing(dimens.imageRatio),
                    columnCount,
                ) { index, item ->
                    val onItemClicked: () -> Unit = {
                        val itemModel: ContinuationMediasDataModel? =
                            itemsState.value.getOrNull(index)

                        onMediaClicked(
                            MediaClickEvent(
                                mediaId = itemModel?.id ?: -1L,
                                rowId = requestCode,
                                mediaClickType = MediaClickType.Continuation,
                                watchItem = itemModel?.copy(
                                    hasJumpedToExplore = true,
                                    canShowRemoveMediaAlert = false,
                                ),
                            )
                        )
                    }

                    GeneralMediaRowContent(
                        Modifier,
                        dimens.imageRatio,
                        item,
                        onItemClicked,
                    )
                }
            }
        }
    }
}

/**
 * Maps the display type to an orientation and the items to row entries, remembered on both inputs.
 */
@Composable
private fun generateMediaRowUIModel(
    displayType: PageItemDisplayType,
    items: List<ContinuationMediasDataModel?>,
): MediaRowUiModel =
    remember(
        displayType,
        items,
    ) {
        MediaRowUiModel(
            displayType.toRowItemsOrientation(),
            items.toMediaRowItemStates(),
        )
    }

/**
 * Keeps nulls in place so placeholder positions match the source list; each loaded item becomes an
 * entry of type "Continuation" with its horizontal image as thumbnail, collected into a new
 * snapshot state list.
 */
private fun List<ContinuationMediasDataModel?>.toMediaRowItemStates(): SnapshotStateList<MediaRowItem?> =
    this.map {
        if (it == null) {
            null
        } else {
            MediaRowItem(
                id = it.id,
                mediaType = "Continuation",
                thumbnailUrl = it.horizontalImageUrl,
            )
        }
    }.toMutableStateList()
