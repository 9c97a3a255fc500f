/*
 * Renders one category row of paged media, either as a horizontally scrolling lazy row or as a
 * grid, depending on the page item display type. CategoryGroupRow collects the paging items into
 * state and reads the current list. It passes that list to generateMediaRowUIModel, which picks
 * the orientation and turns each loaded item into a row item model with an optional Free badge.
 * The horizontal branch draws from the raw media list, while the vertical branch lays out the
 * converted models in grid rows. Both branches report clicks as MediaClickEvent values carrying
 * the request code.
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
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import collections.createList

import com.garlador.repository.menu.model.PageItemDisplayType
import com.lanlania.garlador.common.constant.MediaClickType
import com.lanlania.garlador.common.model.ContentPlayAbleAccessType
import com.lanlania.garlador.common.repository.media.model.MediaDataModel
import com.lanlania.garlador.common_app.compose.utils.paging.PagingItems
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyRow
import com.lanlania.garlador.common_app.compose.utils.paging.collectAsLazyPagingItems
import com.lanlania.garlador.common_app.compose.utils.rememberResizedImageUrl
import com.lanlania.garlador.media_list_mo.RowDimens
import com.lanlania.garlador.media_list_mo.adult.ui.component.RowHeader
import com.lanlania.garlador.media_list_mo.adult.ui.component.row_item.BadgeType
import com.lanlania.garlador.media_list_mo.model.RowItemsOrientation

import grid.MediaGrid

import gridutils.rememberGridRowCount
import gridutils.rememberGridRows
import gridutils.rememberGridSpacing

import mediaitem.GridMediaItem
import mediaitem.MediaRowItem

import mediarow.MediaClickEvent
import mediarow.MediaRowItemDataModel
import mediarow.MediaRowUIModel
import mediarow.mapToRowItemsOrientation

import com.lanlania.garlador.common_app.compose.theme.AppTheme

@Composable
fun CategoryGroupRow(
    modifier: Modifier = Modifier,
    dimens: RowDimens,
    title: String?,
    showMoreButton: Boolean,
    requestCode: Long,
    pagingItems: PagingItems<Int, MediaDataModel>?,
    displayType: PageItemDisplayType,
    onMoreClicked: (MediaClickEvent) -> Unit,
    onMediaClicked: (MediaClickEvent) -> Unit,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean
) {
    // When pagingItems is null the function returns before drawing anything, so neither the header
    // nor any items appear.
    val mediaState = pagingItems?.collectAsLazyPagingItems() ?: return
    // Orientation and grid models are rebuilt only when displayType, the current list instance or
    // the badge predicate changes, because generateMediaRowUIModel remembers its result under
    // those keys.
    val mediaRowUIModel = generateMediaRowUIModel(displayType, getItems(mediaState), shouldShowFreeBadge)

    // The minimum height equals one item's height, so the row keeps room for a line of items even
    // while the list is still empty.
    val rowModifier = modifier.heightIn(min = dimens.itemSize.height)
    val placeholderModifier = Modifier.size(dimens.itemSize)
    val mediaItems = getItems(mediaState)
    // The more-click lambda is remembered per callback and request code, so RowHeader gets the
    // same instance across recompositions; the event puts requestCode in both its id and request
    // code positions.
    val onMoreClick = remember(onMoreClicked, requestCode) {
        {
            onMoreClicked(
                MediaClickEvent(
                    requestCode, requestCode, clickType = MediaClickType.MorePage
                )
            )
        }
    }

    Column(modifier = rowModifier.fillMaxWidth()) {
        // The header and its 8dp spacer appear only when the title has non-whitespace text; for a
        // null, empty or blank title both are skipped, and showMoreButton then has no effect.
        if (!title.isNullOrBlank()) {
            RowHeader(
                dimens = dimens,
                title = title,
                showMoreButton = showMoreButton,
                onMoreClicked = onMoreClick
            )

            Spacer(modifier = Modifier.height(8.dp))
        }

        when (mediaRowUIModel.rowItemsOrientation) {
            RowItemsOrientation.Horizontal -> {
                // pagingItems cannot be null here, since the null case already returned.
                PagingLazyRow(
                    pagingItems,
                    contentPadding = dimens.rowContentPadding,
                    horizontalArrangement = dimens.rowArrangement
                ) {
                    // Keys are list positions, so a slot keeps its key when its placeholder is
                    // replaced by the loaded item; the item at index 3 is keyed 3 before and after
                    // loading.
                    itemsIndexed(
                        items = mediaItems,
                        key = { index, _ -> index }
                    ) { _, item ->
                        // Items that are not loaded yet are shown as placeholders
                        if (item == null) {
                            // The placeholder has the same size and shape as a loaded item, so the
                            // row does not shift when images arrive.
                            Box(
                                modifier = placeholderModifier.background(
                                    AppTheme.colors.placeholder,
                                    dimens.itemShape
                                )
                            )
                        } else {
                            // The URL is resized to dimens.imageSize, which can differ from the
                            // item size used for layout.
                            val imageUrl = rememberResizedImageUrl(item.imageURL, dimens.imageSize)
                            // A null caption is shown as an empty string, and the badge is decided
                            // here from the access type rather than from the converted badge list.
                            MediaRowItem(
                                Modifier.width(dimens.itemSize.width),
                                imageModifier = Modifier.size(dimens.itemSize),
                                dimens = dimens,
                                caption = item.caption ?: "",
                                imageUrl = imageUrl,
                                showFreeBadge = shouldShowFreeBadge(item.contentPlayAccessType),
                                onClick = remember(onMediaClicked, item, requestCode) {
                                    {
                                        // The click event carries the item id, request code, item
                                        // type, the PreviewPage click type and the whole item as
                                        // data.
                                        onMediaClicked(
                                            MediaClickEvent(
                                                item.id,
                                                requestCode,
                                                type = item.type,
                                                clickType = MediaClickType.PreviewPage,
                                                data = item
                                            )
                                        )
                                    }
                                }
                            )
                        }
                    }
                }
            }

            RowItemsOrientation.Vertical -> {
                // The grid is built from the converted models, so its images come from
                // horizontalImageUrl.
                val rowCount = rememberGridRowCount(dimens.mediaItemDimens)
                val gridRows = rememberGridRows(
                    mediaRowUIModel.mediaRowItemDataModels,
                    dimens.mediaItemDimens
                )
                MediaGrid(
                    Modifier.padding(dimens.gridPadding),
                    gridRows,
                    rememberGridSpacing(dimens.mediaItemDimens),
                    rowCount
                ) { _, item ->
                    GridMediaItem(
                        Modifier,
                        dimens.mediaItemDimens,
                        item,
                        remember(onMediaClicked, item, requestCode) {
                            {
                                // Grid slots can be null for unloaded items; the click still
                                // fires, with id -1 and null type and data.
                                onMediaClicked(
                                    MediaClickEvent(
                                        item?.id ?: -1L,
                                        requestCode,
                                        type = item?.type,
                                        clickType = MediaClickType.PreviewPage,
                                        data = item
                                    )
                                )
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * Reading the state value inside composition subscribes the caller to list changes.
 */
private fun getItems(mediaState: State<List<MediaDataModel?>>): List<MediaDataModel?> = mediaState.value

@Composable
fun generateMediaRowUIModel(
    displayType: PageItemDisplayType,
    items: List<MediaDataModel?>,
    isFreeBadgeVisible: (ContentPlayAbleAccessType) -> Boolean,
): MediaRowUIModel {
    // Keys are compared by equality, so an equal but new list reuses the cached model, while a
    // changed list or a new predicate instance rebuilds it.
    return remember(displayType, items, isFreeBadgeVisible) {
        MediaRowUIModel(
            rowItemsOrientation = mapToRowItemsOrientation(displayType),
            mediaRowItemDataModels = items.getMediaRowItems(isFreeBadgeVisible),
        )
    }
}

/**
 * Null entries stay null, so the output has the same size and positions as the input: [A, null, B]
 * becomes [modelA, null, modelB].
 */
private fun List<MediaDataModel?>.getMediaRowItems(
    isFreeBadgeVisible: (ContentPlayAbleAccessType) -> Boolean
): SnapshotStateList<MediaRowItemDataModel?> {
    return map { item ->
        item?.run {
            // The badge list starts empty and gains only Free, and only when the predicate accepts
            // the item's access type.
            val badgeList = createList<BadgeType>()
            if (isFreeBadgeVisible(this@run.contentPlayAccessType)) badgeList.add(
                BadgeType.Free
            )
            // The image comes from horizontalImageUrl, whereas the horizontal branch uses
            // imageURL.
            MediaRowItemDataModel(
                id = id,
                type = type,
                imageUrl = horizontalImageUrl,
                badgeList = badgeList
            )
        }
    }.toMutableStateList()
}
