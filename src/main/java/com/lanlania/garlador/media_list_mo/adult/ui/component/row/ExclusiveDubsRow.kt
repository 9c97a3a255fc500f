/*
 * Renders a paged list of dub entries either as a horizontally scrolling lazy row or as a grid,
 * chosen from the page display type. ExclusiveDubsRow collects the paging items into state and
 * turns that snapshot into a MediaRowUiModel through generateMediaRowUIModel and toMediaRowItems,
 * and the model's orientation picks the layout. In the lazy row, loaded entries become cards and
 * null entries show a placeholder box. Item clicks and the header's more action are wrapped into
 * MediaClickEvent objects by the two private dispatch helpers, with PreviewPage or MorePage as the
 * click type.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import Db.c_2

import androidx.compose.foundation.background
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import card.GeneralMediaRowContent
import card.MediaCard

import com.garlador.repository.menu.model.PageItemDisplayType
import com.lanlania.garlador.common.constant.MediaClickType
import com.lanlania.garlador.common.model.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.utils.paging.PagingItems
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyRow
import com.lanlania.garlador.common_app.compose.utils.paging.collectAsState
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl
import com.lanlania.garlador.media_list_mo.MediaRowDimens
import com.lanlania.garlador.media_list_mo.adult.ui.component.MediaRowHeader
import com.lanlania.garlador.media_list_mo.adult.ui.component.row_item.BadgeType
import com.lanlania.garlador.media_list_mo.model.RowItemsOrientation

import grid.rememberGridColumnCount
import grid.rememberGridItems
import grid.rememberGridSpacing

import mediagrid.MediaGrid

import model.DubDataModel

import com.lanlania.garlador.common_app.compose.theme.AppTheme

import uimodel.MediaClickEvent
import uimodel.MediaRowItem
import uimodel.MediaRowUiModel
import uimodel.rowItemsOrientationOf

@Composable
fun ExclusiveDubsRow(
    modifier: Modifier = Modifier,
    dimens: MediaRowDimens,
    title: String?,
    showTitle: Boolean,
    id: Long,
    items: PagingItems<Int, DubDataModel>?,
    displayType: PageItemDisplayType,
    onMoreClicked: (MediaClickEvent) -> Unit,
    onMediaClicked: (MediaClickEvent) -> Unit,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean
) {
    // When items is null the safe call leaves data null, so the check below returns early and
    // nothing is drawn, not even the header.
    val data = items?.collectAsState()
    if (items == null || data == null)
        return

    // The model is rebuilt from the current snapshot. Its orientation selects the layout, and its
    // items feed only the grid branch.
    val uiModel = generateMediaRowUIModel(
        displayType,
        data.value,
        shouldShowFreeBadge
    )
    // Keyed on the callback and the row id, so the lambda is reused across recompositions until
    // one of them changes.
    val onItemClick = remember(onMediaClicked, id) {
        { item: DubDataModel? ->
            dispatchPreviewClick(onMediaClicked, id, item)
        }
    }
    // The minimum height keeps the row at least one item tall while pages load or while the header
    // is the only content.
    val rowModifier = modifier.heightIn(min = dimens.itemSize.height)
    val placeholderModifier = Modifier.size(dimens.itemSize)
    val mediaItems = data.value
    val onMoreClick = remember(id, onMoreClicked) {
        {
            dispatchMoreClick(onMoreClicked, id)
        }
    }
    Column(
        modifier = rowModifier.fillMaxWidth(),
        content = {
            if (!title.isNullOrBlank()) {
                MediaRowHeader(
                    dimens = dimens,
                    title = title,
                    showTitle = showTitle,
                    onMoreClick = onMoreClick
                )
                // The gap is added only together with the header, so a blank title leaves no empty
                // space above the items.
                Spacer(modifier = Modifier.height(8.dp))
            }
            when (uiModel.orientation) {
                RowItemsOrientation.Horizontal -> {
                    PagingLazyRow(
                        items,
                        contentPadding = dimens.contentPadding,
                        horizontalArrangement = dimens.itemArrangement,
                    ) {
                        // Items are keyed by position, so a slot keeps the same key when its
                        // placeholder is replaced by the loaded entry at that index.
                        itemsIndexed(mediaItems, key = { index, _ -> index }) { _, item ->
                            if (item == null) {
                                // Not loaded yet: show an empty placeholder of the item's size
                                Box(
                                    placeholderModifier.background(
                                        AppTheme.colors.placeholder,
                                        dimens.placeholderShape
                                    )
                                )
                            } else {
                                // The card image comes from imageURL, resized for
                                // dimens.imageSize. The grid branch instead uses the
                                // horizontalImageUrl carried by MediaRowItem.
                                val imageUrl = rememberImageUrl(item.imageURL, dimens.imageSize)
                                MediaCard(
                                    modifier = Modifier.width(dimens.itemSize.width),
                                    imageModifier = Modifier.size(dimens.itemSize),
                                    dimens = dimens,
                                    title = item.caption ?: "",
                                    imageUrl = imageUrl,
                                    showFreeBadge = shouldShowFreeBadge(item.contentPlayAccessType),
                                    onClick = { onItemClick(item) }
                                )
                            }
                        }
                    }
                }

                RowItemsOrientation.Vertical -> {
                    val columnCount = rememberGridColumnCount(dimens.cardStyle)

                    // In this branch the grid content comes from uiModel.items, not from the raw
                    // paging list.
                    val gridItems = rememberGridItems(uiModel.items, dimens.cardStyle)

                    // Clicks map the grid index back into data.value. getOrNull turns an index
                    // past the end into a no-op, and let skips null entries, so placeholders send
                    // no event.
                    MediaGrid(
                        modifier = Modifier.padding(dimens.gridPadding),
                        items = gridItems,
                        spacing = rememberGridSpacing(dimens.cardStyle),
                        columnCount = columnCount,
                    ) { index, item ->
                        GeneralMediaRowContent(
                            modifier = Modifier,
                            cardStyle = dimens.cardStyle,
                            item = item,
                            onClick = {
                                data.value.getOrNull(index)?.let { onItemClick(it) }
                            },
                        )
                    }
                }
            }
        }
    )
}

/**
 * A null item still sends an event: the media id falls back to -1L and both type and data are
 * null. The row id travels as the second argument.
 */
private fun dispatchPreviewClick(
    onMediaClicked: (MediaClickEvent) -> Unit,
    id: Long,
    item: DubDataModel?
) {
    onMediaClicked(
        MediaClickEvent(item?.id ?: -1L, id, type = item?.type, data = item, clickType = MediaClickType.PreviewPage),
    )
}

/**
 * The row id is passed as both the first and the second id, because the more action targets the
 * row itself rather than one item.
 */
private fun dispatchMoreClick(
    onMoreClicked: (MediaClickEvent) -> Unit,
    id: Long,
) {
    onMoreClicked(
        MediaClickEvent(id, id, clickType = MediaClickType.MorePage),
    )
}

/**
 * remember rebuilds the model only when the display type, the list instance or the predicate
 * changes. An equal but new list still causes a rebuild if its equality check differs.
 */
@Composable
fun generateMediaRowUIModel(
    displayType: PageItemDisplayType,
    data: List<DubDataModel?>,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean
): MediaRowUiModel {
    return remember(displayType, data, shouldShowFreeBadge) {
        MediaRowUiModel(
            rowItemsOrientationOf(displayType),
            data.toMediaRowItems(shouldShowFreeBadge)
        )
    }
}

/**
 * Null entries stay null, so positions match the source list, and indexes stay aligned with the
 * grid's click lookup. For example, [A free, null, B not free] gives [A with Free added, null, B
 * with nothing added].
 */
fun List<DubDataModel?>.toMediaRowItems(
    isFreeBadgeVisible: (ContentPlayAbleAccessType) -> Boolean
): SnapshotStateList<MediaRowItem?> {
    return map {
        if (it == null)
            return@map null
        // Each item gets its own collection from Db.a_2.a(). Free is appended only when the
        // predicate accepts the item's access type.
        val badges: c_2<BadgeType> = Db.a_2.a()
        if (isFreeBadgeVisible(it.contentPlayAccessType))
            badges.add(BadgeType.Free)
        MediaRowItem(
            it.id,
            it.type,
            it.horizontalImageUrl,
            badges
        )
    }.toMutableStateList()
}
