/*
 * Shows a paged list of continuation media either as a horizontal paging row or as a poster grid,
 * picked from the display type. The paging source is collected into state, and each entry is
 * mapped to a grid model that is wrapped, together with the orientation, in a row UI model
 * remembered per display type and list snapshot. Nothing is drawn when the source is null or the
 * collected list is empty. The horizontal branch hands the paging source itself to PagingLazyRow,
 * while the vertical branch builds grid items from the mapped models and resolves clicks by index
 * against the collected state.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garlador.repository.menu.model.PageItemDisplayType
import com.garlador.repository.user.model.order.ContinuationMediasDataModel
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource
import com.lanlania.garlador.media_list_mo.adult.ui.component.TitleRow
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.media_list_mo.model.RowItemsOrientation
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyRow
import com.lanlania.garlador.common_app.compose.utils.paging.collectItemsAsState
import app.mediarow.SelectedMediaItem
import app.media.list.PosterCard
import app.mediarow.GeneralMediaRowUiModel
import app.mediarow.GridMediaItemModel
import app.mediarow.toRowItemsOrientation
import app.screenlayout.rememberScreenPadding
import app.screenlayout.rememberColumnCount
import app.screenlayout.rememberGridItems
import app.compose.grid.ItemGrid

@Composable
internal fun ContinuationRowSection(
    modifier: Modifier = Modifier,
    dimens: MediaListDimens,
    title: String? = null,
    mediaId: Long,
    pagingItems: PagingStateSource<Int, ContinuationMediasDataModel>?,
    displayType: PageItemDisplayType,
    onMediaClicked: (SelectedMediaItem) -> Unit,
    onCloseClicked: (SelectedMediaItem) -> Unit,
) {
    // A null source returns before any layout, so the section takes no space at all.
    if (pagingItems == null) return

    val lazyMedias = pagingItems.collectItemsAsState()
    // Keyed on the display type and the current list value, so the model is rebuilt whenever a new
    // snapshot arrives or the display type changes.
    val uiModel =
        remember(displayType, lazyMedias.value) {
            val rowItemsOrientation = displayType.toRowItemsOrientation()
            // The map keeps every position and turns null entries into null models, so position i
            // of the mapped list matches entry i of the collected list.
            val verticalMediaItems = lazyMedias.value.map { verticalItem ->
                if (verticalItem == null) {
                    null
                } else {
                    // Only the id and the horizontal image URL are carried over, and every item
                    // gets the fixed type string "Continuation".
                    GridMediaItemModel(
                        id = verticalItem.id,
                        type = "Continuation",
                        horizontalImageUrl = verticalItem.horizontalImageUrl
                    )
                }
            }.toMutableStateList()
            GeneralMediaRowUiModel(
                rowItemsOrientation,
                verticalMediaItems = verticalMediaItems
            )
        }
    // The list is read inside derivedStateOf, so emptiness is re-evaluated as the collected list
    // changes; an empty list returns before the Column, so its minimum height is never reserved.
    val isEmptyListRemember = remember { derivedStateOf { lazyMedias.value.isEmpty() } }
    if (isEmptyListRemember.value)
        return
    // The minimum height of one item keeps the section from collapsing below a single card.
    Column(
        modifier = modifier
            .heightIn(min = dimens.itemSize.height)
            .fillMaxWidth()
    ) {
        // 1. title section
        if (!title.isNullOrBlank()) {
            // The title here has no arrow and no click target.
            TitleRow(dimens = dimens, title = title, showArrow = false, onClick = null)
            Spacer(modifier = Modifier.height(8.dp))
        }

        //2. media rows and grid
        when (uiModel.itemsOrientation) {
            // The row receives the paging source, not the mapped models, while its content is
            // built from the current list snapshot.
            RowItemsOrientation.Horizontal -> {
                PagingLazyRow(
                    pagingState = pagingItems,
                    contentPadding = dimens.rowContentPadding,
                    horizontalArrangement = dimens.rowItemsArrangement,
                    content = ContinuationMediaRowContent(
                        items = lazyMedias.value,
                        Modifier.size(dimens.itemSize),
                        dimens,
                        dimens,
                        onMediaClicked,
                        mediaId,
                        onCloseClicked
                    )
                )
            }

            RowItemsOrientation.Vertical -> {
                // The column count and the grid layout both come from the same screen config, so
                // they stay consistent with each other.
                val columnCount = rememberColumnCount(dimens.config)
                val gridItems =
                    rememberGridItems(
                        uiModel.verticalMediaItems,
                        dimens.config,
                    )

                ItemGrid(
                    modifier = Modifier.padding(dimens.gridPadding),
                    items = gridItems,
                    contentPadding = rememberScreenPadding(dimens.config),
                    columns = columnCount
                ) { index, item ->
                    // The model is looked up by index when the card is clicked.
                    val onCardClick = remember(index, lazyMedias, onMediaClicked, mediaId) {
                        // The handler holds the lazyMedias State itself rather than a copied list,
                        // and it is recreated only when the index, state, callback or mediaId
                        // change.
                        ContinuationItemClick(index, onMediaClicked, mediaId, lazyMedias)
                    }
                    PosterCard(Modifier, dimens.config, item, onCardClick)
                }
            }
        }

    }
}
