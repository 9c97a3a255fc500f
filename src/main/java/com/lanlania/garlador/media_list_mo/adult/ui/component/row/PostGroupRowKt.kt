/*
 * Draws one row of paged media, either as a horizontal paging lazy row or as a vertical grid,
 * depending on the display type. PostGroupRow collects the paging items and builds a remembered UI
 * model through generateMediaRowUIModel. It turns header and item taps into MediaClickEvent
 * callbacks keyed by the row id. The horizontal branch draws the raw Media list and shows
 * placeholders for null slots. The vertical branch draws the MediaRowItem values built by
 * toMediaBadgeItems. Both branches decide the free badge with the same shouldShowFreeBadge
 * predicate.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garlador.repository.menu.model.PageItemDisplayType
import com.lanlania.garlador.common.constant.MediaClickType
import com.lanlania.garlador.common.model.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.utils.paging.PagingItems
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyRow
import com.lanlania.garlador.common_app.compose.utils.paging.collectPagingItems
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl
import com.lanlania.garlador.media_list_mo.MediaRowDimens
import com.lanlania.garlador.media_list_mo.adult.ui.component.MediaRowHeader
import com.lanlania.garlador.media_list_mo.adult.ui.component.row_item.BadgeType
import com.lanlania.garlador.media_list_mo.model.RowItemsOrientation
import grid.VerticalItemsGrid
import gridconfig.rememberColumnCount
import gridconfig.rememberGridItems
import gridconfig.rememberGridSpacing
import kotlinx.collections.immutable.persistentListOf
import media.Media
import mediaitem.HorizontalMediaItem
import mediaitem.VerticalMediaItem
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import uimodel.MediaClickEvent
import uimodel.MediaRowItem
import uimodel.toRowItemsOrientation

/**
 * Lays out the whole row and returns early, drawing nothing, when items is null.
 */
@Composable
fun PostGroupRow(
    modifier: Modifier = Modifier,
    dimens: MediaRowDimens,
    title: String?,
    showMore: Boolean,
    id: Long,
    items: PagingItems<Int, Media>?,
    displayType: PageItemDisplayType,
    onMoreClicked: (MediaClickEvent) -> Unit,
    onMediaClicked: (MediaClickEvent) -> Unit,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean
) {
    val pagingItems = items?.collectPagingItems()

    // Nothing is drawn without paging items.
    pagingItems ?: return

    // Delegated read of the collected items as a list of nullable Media, where null marks a slot
    // that has not loaded yet.
    val flattenedItems by pagingItems
    val mediaRowUIModel =
        generateMediaRowUIModel(displayType, flattenedItems, shouldShowFreeBadge)
    // Item taps open the preview page. A null item still fires the event, with id -1 and no type,
    // and the row id always goes in key.
    val onClick: (Media?) -> Unit = { item ->
        onMediaClicked(
            MediaClickEvent(
                id = item?.id ?: -1L,
                key = id,
                type = item?.type,
                clickType = MediaClickType.PreviewPage,
                mediaRow = item
            )
        )
    }
    // Keeps the column at least one item tall, even while the title is absent or no items have
    // loaded.
    val containerModifier = modifier.heightIn(min = dimens.itemSize.height)
    val placeholderModifier = Modifier.size(dimens.itemSize)

    val rowItems = flattenedItems
    // The header's more action sends the row id as both key and id, with the MorePage click type.
    val onShepherdClick: () -> Unit = {
        onMoreClicked(
            MediaClickEvent(
                key = id,
                id = id,
                clickType = MediaClickType.MorePage
            )
        )
    }

    Column(modifier = containerModifier.fillMaxWidth()) {
        // A null, empty or whitespace-only title skips both the header and the 8dp spacer, so the
        // items start at the top.
        if (!title.isNullOrBlank()) {
            MediaRowHeader(
                dimens = dimens,
                title = title,
                showMore = showMore,
                onMoreClick = onShepherdClick
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        when (mediaRowUIModel.orientation) {
            RowItemsOrientation.Horizontal -> {
                PagingLazyRow(
                    items = items,
                    contentPadding = dimens.contentPadding,
                    horizontalArrangement = dimens.horizontalArrangement,
                ) {
                    itemsIndexed(
                        items = rowItems,
                        key = { index, _ -> index },
                    ) { _, item ->
                        if (item == null) {
                            // An unloaded slot is a plain box of the item size, filled with the
                            // theme placeholder color in the placeholder shape.
                            Box(
                                modifier = placeholderModifier
                                    .background(
                                        color = AppTheme.colors.placeholder,
                                        shape = dimens.placeholderShape
                                    )
                            )
                        } else {
                            val imageUrl = rememberImageUrl(item.imageURL, dimens.imageSize)
                            HorizontalMediaItem(
                                modifier = Modifier.width(dimens.itemSize.width),
                                imageModifier = Modifier.size(dimens.itemSize),
                                dimens = dimens,
                                title = item.caption ?: "",
                                imageUrl = imageUrl,
                                showFreeBadge = shouldShowFreeBadge(item.contentPlayAccessType),
                                onClick = { onClick(item) }
                            )
                        }
                    }
                }
            }

            RowItemsOrientation.Vertical -> {
                val columnCount = rememberColumnCount(dimens.verticalItemDimens)
                // The grid is built from the badge items in mediaRowUIModel, not from the raw
                // Media list used by the horizontal branch.
                val gridItems = rememberGridItems(mediaRowUIModel.items, dimens.verticalItemDimens)

                // A tap looks up the grid's index in flattenedItems. getOrNull ignores an index
                // past the end, and let skips a null slot, so neither case fires onClick.
                VerticalItemsGrid(
                    modifier = Modifier.padding(dimens.gridPadding),
                    items = gridItems,
                    spacing = rememberGridSpacing(dimens.verticalItemDimens),
                    columnCount = columnCount
                ) { index, item ->
                    VerticalMediaItem(
                        modifier = Modifier,
                        dimens = dimens.verticalItemDimens,
                        item = item,
                        onClick = {
                            flattenedItems.getOrNull(index)?.let { onClick(it) }
                        }
                    )
                }
            }
        }
    }
}

/**
 * The model is rebuilt whenever displayType, the list or the predicate instance changes. A new
 * lambda on each recomposition therefore rebuilds it every time.
 */
@Composable
fun generateMediaRowUIModel(
    displayType: PageItemDisplayType,
    state: List<Media?>,
    isFreeBadgeVisible: (ContentPlayAbleAccessType) -> Boolean
) = remember(displayType, state, isFreeBadgeVisible) {
    val mediaRow = uimodel.MediaRowUiModel(
        orientation = displayType.toRowItemsOrientation(),
        items = state.toMediaBadgeItems(isFreeBadgeVisible)
    )
    mediaRow
}

/**
 * Keeps the list's order and length, and a null entry stays null. For example, [A, null], where A
 * passes the predicate, becomes [item(A, badges=[Free]), null]. Each item takes its image from
 * horizontalImageUrl.
 */
fun List<Media?>.toMediaBadgeItems(isFreeBadgeVisible: (ContentPlayAbleAccessType) -> Boolean): SnapshotStateList<MediaRowItem?> {
    return map { media ->
        media?.let {
            MediaRowItem(
                id = media.id,
                contentType = media.type,
                imageUrl = media.horizontalImageUrl,
                badges = persistentListOf<BadgeType>().let {
                    // add on the persistent list returns a new list holding only Free. Otherwise
                    // the empty list is used, so Free is the only badge this can produce.
                    if (isFreeBadgeVisible(media.contentPlayAccessType)) it.add(BadgeType.Free) else it
                }
            )
        }
    }.toMutableStateList()
}
