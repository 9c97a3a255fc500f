/*
 * Renders a titled row of media items either as a horizontally scrolling paged row or as a grid,
 * depending on the orientation that the display type maps to. RecommendedRow gets a remembered
 * MediaRowUiModel from generateMediaRowUIModel, which turns the nullable items into MediaRowItem
 * entries with badge lists. The two private helpers wrap item clicks and the header's more action
 * into MediaClickEvent objects, each tagged with the row id and either a PreviewPage or a MorePage
 * click type. Null entries mean items that are not loaded yet; toMediaRowItems keeps them at their
 * positions, and the horizontal row draws them as placeholders.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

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
import com.garlador.repository.menu.model.PageItemDisplayType
import com.lanlania.garlador.common.constant.MediaClickType
import com.lanlania.garlador.common.model.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyRow
import com.lanlania.garlador.common_app.compose.utils.resizedImageUrl
import com.lanlania.garlador.media_list_mo.MediaRowDimens
import com.lanlania.garlador.media_list_mo.adult.ui.component.MediaRowHeader
import com.lanlania.garlador.media_list_mo.adult.ui.component.row_item.BadgeType
import com.lanlania.garlador.media_list_mo.model.RowItemsOrientation
import grid.gridColumnCount
import grid.gridSpacing
import grid.rememberGridRows
import kotlinx.collections.immutable.persistentListOf
import layout.MediaGrid
import media.MediaItem
import rowitem.GeneralMediaRowContent
import rowitem.MediaCard
import rowmodel.MediaClickEvent
import rowmodel.MediaRowItem
import rowmodel.MediaRowUiModel
import rowmodel.MediaRowUiModelMapper
import com.lanlania.garlador.common_app.compose.theme.AppColors

@Composable
fun RecommendedRow(
    modifier: Modifier = Modifier,
    dimens: MediaRowDimens,
    title: String?,
    showHeader: Boolean,
    rowId: Long,
    items: List<MediaItem?>,
    displayType: PageItemDisplayType,
    onMoreClicked: (MediaClickEvent) -> Unit,
    onMediaClicked: (MediaClickEvent) -> Unit,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean,
) {
    // The orientation here picks the layout below, but only the grid branch reads
    // rowUiModel.items; the horizontal branch works from the raw items list.
    val rowUiModel = generateMediaRowUIModel(displayType, items, shouldShowFreeBadge)
    // Remembered on the callback and rowId so the same lambda instance is reused across
    // recompositions until either of them changes.
    val onItemClick: (MediaItem?) -> Unit =
        remember(onMediaClicked, rowId) {
            { item -> previewItemClicked(onMediaClicked, rowId, item) }
        }
    // Built once per composition and shared by every placeholder, so loaded cards and placeholders
    // take the same size.
    val placeholderModifier = Modifier.size(dimens.itemSize)
    val onMoreClick = remember(rowId, onMoreClicked) {
        {
            moreItemsClicked(onMoreClicked, rowId)
        }
    }

    // The minimum height of one item keeps the row from collapsing when the list is empty.
    Column(
        modifier = modifier
            .heightIn(min = dimens.itemSize.height)
            .fillMaxWidth(),
    ) {
        // A null or blank title hides both the header and its spacer, whatever showHeader is;
        // showHeader is only passed on as showMore.
        if (!title.isNullOrBlank()) {
            MediaRowHeader(
                dimens = dimens,
                title = title,
                showMore = showHeader,
                onMoreClick = onMoreClick,
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        when (rowUiModel.orientation) {
            RowItemsOrientation.Horizontal -> {
                PagingLazyRow(
                    null,
                    contentPadding = dimens.contentPadding,
                    horizontalArrangement = dimens.horizontalArrangement,
                ) {
                    // Keys are positions, so when a null placeholder at index 3 is replaced by the
                    // loaded item, the slot keeps key 3 and is not treated as a new item.
                    itemsIndexed(items, key = { index, _ -> index }) { _, item ->
                        if (item == null) {
                            // Items that are not loaded yet are drawn as a plain placeholder
                            Box(
                                placeholderModifier.background(
                                    AppColors.current.placeholder,
                                    dimens.placeholderShape,
                                )
                            )
                        } else {
                            val imageUrl = resizedImageUrl(item.imageURL, dimens.imageSize)
                            // The free badge is worked out here from the item's access type,
                            // because this branch does not use the badges prepared in rowUiModel.
                            MediaCard(
                                modifier = Modifier.width(dimens.itemSize.width),
                                imageModifier = Modifier.size(dimens.itemSize),
                                dimens = dimens,
                                caption = item.caption ?: "",
                                imageUrl = imageUrl,
                                showFreeBadge = shouldShowFreeBadge(item.contentPlayAccessType),
                                onClick = remember(onItemClick, item) { { onItemClick(item) } },
                            )
                        }
                    }
                }
            }

            RowItemsOrientation.Vertical -> {
                // Column count and spacing both come from gridItemDimens, the same dimensions used
                // to split rowUiModel.items into rows.
                val columnCount = gridColumnCount(dimens.gridItemDimens)
                val gridRows = rememberGridRows(rowUiModel.items, dimens.gridItemDimens)
                MediaGrid(
                    modifier = Modifier.padding(dimens.verticalListPadding),
                    rows = gridRows,
                    spacing = gridSpacing(dimens.gridItemDimens),
                    columnCount = columnCount,
                ) { index, item ->
                    GeneralMediaRowContent(
                        modifier = Modifier,
                        dimens = dimens.gridItemDimens,
                        item = item,
                        onClick = remember(items, index, onItemClick) {
                            { onItemClick(items.getOrNull(index)) }
                        },
                    )
                }
            }
        }
    }
}

/**
 * With a null item the event has id -1, and recommendId, type and sourceObj are all null.
 */
private fun previewItemClicked(
    onClick: (MediaClickEvent) -> Unit,
    rowId: Long,
    item: MediaItem?
) = onClick(
    MediaClickEvent(
        id = item?.id ?: -1,
        rowId = rowId,
        recommendId = item?.recommendId,
        type = item?.type,
        clickType = MediaClickType.PreviewPage,
        sourceObj = item
    )
)

/**
 * The row id fills both id and rowId, so the receiver identifies which row's full list to open.
 */
private fun moreItemsClicked(
    onClick: (MediaClickEvent) -> Unit,
    rowId: Long
) = onClick(MediaClickEvent(id = rowId, rowId = rowId, clickType = MediaClickType.MorePage))

/**
 * The model is rebuilt only when the display type, the items list or the badge predicate changes
 * by equality; otherwise the remembered instance is returned.
 */
@Composable
fun generateMediaRowUIModel(
    displayType: PageItemDisplayType,
    items: List<MediaItem?>,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean
) = remember(displayType, items, shouldShowFreeBadge) {
    MediaRowUiModel(
        orientation = MediaRowUiModelMapper.map(displayType),
        items = items.toMediaRowItems(isFreeBadgeVisible = shouldShowFreeBadge)
    )
}

/**
 * The output keeps one entry per input, with nulls left at their index. For example, [A (free),
 * null, B] becomes [item A with [Free], null, item B with []].
 */
fun List<MediaItem?>.toMediaRowItems(
    isFreeBadgeVisible: (ContentPlayAbleAccessType) -> Boolean
): SnapshotStateList<MediaRowItem?> = map { item ->
    item?.run {
        // The persistent list is immutable, so add returns a new list that must be assigned back;
        // the result is either empty or holds only Free.
        var badgeList = persistentListOf<BadgeType>()
        if (isFreeBadgeVisible(contentPlayAccessType)) badgeList = badgeList.add(BadgeType.Free)
        MediaRowItem(
            id = id,
            type = type,
            horizontalImageUrl = horizontalImageUrl,
            badges = badgeList
        )
    }
}.toMutableStateList()
