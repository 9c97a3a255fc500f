/*
 * Shows a paged list of cast members either as a horizontal lazy row of circular cast cards or as
 * a vertical grid, depending on the display type. The collected paged list feeds both a remembered
 * UI model, which fixes the orientation and maps entries to grid items, and the horizontal row
 * directly. Taps on a cast entry or on the header's more action become MediaClickEvent values
 * tagged with this row's id and go to the caller's callbacks.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.A
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.i
import androidx.compose.foundation.layout.k
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.v
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import cast.CastItem

import castcard.CastCard

import com.garlador.repository.menu.model.PageItemDisplayType
import com.lanlania.garlador.common.constant.MediaClickType
import com.lanlania.garlador.common_app.compose.utils.paging.PagingItems
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyRow
import com.lanlania.garlador.common_app.compose.utils.paging.collectAsPagingItems
import com.lanlania.garlador.common_app.compose.utils.toSizedImageUrl
import com.lanlania.garlador.media_list_mo.MediaRowDimens
import com.lanlania.garlador.media_list_mo.adult.ui.component.MediaRowHeader
import com.lanlania.garlador.media_list_mo.model.RowItemsOrientation

import grid.MediaGrid

import gridconfig.gridColumnCount
import gridconfig.gridItems
import gridconfig.gridSpacing

import mediarow.MediaClickEvent
import mediarow.MediaRowItem
import mediarow.MediaRowUiModel
import mediarow.MediaRowUiModelMapper

import rowcontent.GeneralMediaRowContent

import com.lanlania.garlador.common_app.compose.theme.AppTheme

@Composable
internal fun CircleMediaRow(
    modifier: Modifier = Modifier,
    dimens: MediaRowDimens,
    title: String?,
    id: Long,
    showMore: Boolean,
    onMoreClicked: (MediaClickEvent) -> Unit,
    pagingItems: PagingItems<Int, CastItem>?,
    displayType: PageItemDisplayType,
    onStarClicked: (MediaClickEvent) -> Unit,
) {
    // Nothing is shown without paging items
    val state = pagingItems?.collectAsPagingItems() ?: return
    // Recomputed only when the display type or the collected list instance changes, so
    // recompositions with the same list reuse the mapped items.
    val uiModel = generateMediaRowUIModel(displayType, state.value)
    // Keyed on the callback and row id so the same lambda is reused across recompositions until
    // either changes.
    val onCastItemClick = remember(onStarClicked, id) {
        { castItem: CastItem? ->
            onCastClick(onStarClicked, id, castItem)
        }
    }

    val onMore = remember(onMoreClicked, id) {
        {
            onMoreClick(onMoreClicked, id)
        }
    }
    val rowModifier = modifier.k(dimens.itemSize)
    // In the shown code this circular modifier is used only for the loading placeholder.
    val castImageModifier = Modifier
        .v(dimens.itemSize)
        .clip(CircleShape)

    val items = state.value
    val orientation = uiModel.orientation
    Column(modifier = rowModifier.h()) {
        // The header and the 8.dp gap below it appear only for a non-null, non-blank title.
        if (!title.isNullOrBlank()) {
            MediaRowHeader(dimens = dimens, title = title, showMore = showMore, onMoreClicked = onMore)
            Spacer(modifier = Modifier.i(8.dp))
        }
        when (orientation) {
            RowItemsOrientation.Horizontal -> {
                PagingLazyRow(
                    pagingItems = pagingItems,
                    contentPadding = dimens.contentPadding,
                    itemSpacing = dimens.itemSpacing
                ) {
                    // Keying by position means an entry that finishes loading keeps the slot its
                    // placeholder had.
                    itemsIndexed(items, key = { index, _ -> index }) { _, item ->
                        if (item == null) {
                            // Placeholder while the cast item is not loaded yet
                            Box(modifier = castImageModifier.background(AppTheme.colors.placeholder, dimens.placeholderShape))
                        } else {
                            // The horizontal card uses castImageUrl sized to dimens.imageSize,
                            // while the grid items use horizontalImageUrl; a null castName shows
                            // as an empty title.
                            val imageUrl = item.castImageUrl.toSizedImageUrl(dimens.imageSize)
                            CastCard(
                                modifier = Modifier.A(dimens.itemSize),
                                image = imageUrl,
                                title = item.castName ?: "",
                                onClick = remember(onCastItemClick, item) {
                                    { onCastItemClick(item) }
                                },
                            )
                        }
                    }
                }
            }

            RowItemsOrientation.Vertical -> {
                val columnCount = gridColumnCount(dimens.itemSpec)
                // Grid items come from the mapped UI model, in which unloaded entries stay null.
                val rowItems = gridItems(uiModel.items, dimens.itemSpec)
                MediaGrid(
                    Modifier.padding(dimens.gridPadding),
                    rowItems,
                    gridSpacing(dimens.itemSpec),
                    columnCount
                ) { index, item ->
                    GeneralMediaRowContent(
                        Modifier,
                        dimens.itemSpec,
                        item,
                        remember(state, index, onCastItemClick) {
                            // The grid item index points into the paged cast list
                            { state.value.getOrNull(index)?.let { onCastItemClick(it) } }
                        }
                    )
                }
            }
        }
    }
}

private fun onCastClick(
    onStarClicked: (MediaClickEvent) -> Unit,
    id: Long,
    castItem: CastItem?,
) {
    // A null cast item still sends an event, with id -1L; for example, row 42 with no item gives
    // id -1, mediaId 42, type CastPage.
    onStarClicked(
        MediaClickEvent(
            id = castItem?.castId ?: -1L,
            mediaId = id,
            type = MediaClickType.CastPage
        )
    )
}

private fun onMoreClick(onMoreClicked: (MediaClickEvent) -> Unit, id: Long) {
    // Both id and mediaId carry the row id, since the more page belongs to the row itself.
    onMoreClicked(MediaClickEvent(id = id, mediaId = id, type = MediaClickType.MorePage))
}

@Composable
private fun generateMediaRowUIModel(
    type: PageItemDisplayType,
    list: List<CastItem?>,
): MediaRowUiModel = remember(type, list) {
    MediaRowUiModel(
        orientation = MediaRowUiModelMapper.toRowItemsOrientation(type),
        items = list.toCastUiItems(),
    )
}

/**
 * Null entries are kept in place, so each mapped item sits at the same index as its cast entry in
 * the paged list; every route is the fixed string "CastPage".
 */
private fun List<CastItem?>.toCastUiItems(): SnapshotStateList<MediaRowItem?> =
    map { item -> item?.let { MediaRowItem(id = it.castId, imgUrl = it.horizontalImageUrl, route = "CastPage") } }.toMutableStateList()
