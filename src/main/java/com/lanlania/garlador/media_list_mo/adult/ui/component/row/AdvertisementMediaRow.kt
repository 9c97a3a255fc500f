package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.garlador.model.media.ExclusiveDubDataModel
import com.garlador.repository.menu.model.PageItemDisplayType
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyRow
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.media_list_mo.adult.ui.component.MediaRowTitle
import com.lanlania.garlador.media_list_mo.adult.ui.component.row_item.BadgeType
import com.lanlania.garlador.media_list_mo.adult.ui.component.row_item.ExclusiveDubRowItem
import com.lanlania.garlador.media_list_mo.model.RowItemsOrientation

import gridlayout.gridColumnCount
import gridlayout.gridItems
import gridlayout.gridSpacing
import com.lanlania.garlador.common_app.compose.utils.paging.collectItemsAsState
import kotlinx.collections.immutable.persistentListOf
import mediacard.MediaItemCard
import mediarow.RowItemModel
import mediarow.RowState
import app.mediarow.toRowItemsOrientation
import spacer.EmptySpace
import verticalgrid.VerticalGrid

/**
 * Draws one row of media, either as a horizontally paged list or as a vertical grid, depending on
 * displayType.
 */
@Composable
fun AdvertisementMediaRow(
    modifier: Modifier = Modifier,
    dimens: MediaListDimens,
    title: String?,
    isShowMore: Boolean,
    rowId: Long,
    pagingSource: PagingStateSource<Int, ExclusiveDubDataModel>?,
    displayType: PageItemDisplayType,
    onMoreClicked: (rowId: Long) -> Unit,
    onMediaClicked: (Pair<Long, ExclusiveDubDataModel>) -> Unit,
    shouldShowFreeBadge: (contentPlayAccessType: Int) -> Boolean,
) {
    // Nothing is shown while there is no paging source to collect from
    val itemsState = pagingSource?.let { it.collectItemsAsState() } ?: return
    val items: List<ExclusiveDubDataModel?> = itemsState.value

    // Row models are rebuilt only when the display type, the item list or the badge predicate
    // changes. Null entries stay null, so each placeholder keeps its position.
    val rowState = remember(displayType, items, shouldShowFreeBadge) {
        val orientation = displayType.toRowItemsOrientation()
        val rowItems = items.map { model ->
            model?.let {
                // add returns a new list, so the result has to be assigned back.
                var badges = persistentListOf<BadgeType>()
                // Free is the only badge ever added, and only when the predicate accepts the
                // item's access type.
                if (shouldShowFreeBadge(it.contentPlayAccessType)) {
                    badges = badges.add(BadgeType.Free)
                }
                RowItemModel(it.id, it.type, it.horizontalImageUrl, badges)
            }
        }
        RowState(orientation, rowItems.toMutableStateList())
    }

    // The remembered wrapper stays the same object across recompositions, so item composables
    // given it can skip. It is rebuilt only when rowId or the callback changes.
    val onItemClick: (ExclusiveDubDataModel) -> Unit = remember(onMediaClicked, rowId) {
        { media -> onMediaClicked(rowId to media) }
    }

    val itemSize = dimens.itemSize
    // The minimum height keeps the row at least one item tall, even while it has no items.
    val rowModifier = modifier.heightIn(min = itemSize.height)
    val itemModifier = Modifier.size(itemSize)
    val currentItems = itemsState.value

    val onMoreClick: () -> Unit = remember(rowId, onMoreClicked) {
        { onMoreClicked(rowId) }
    }

    Column(modifier = rowModifier.fillMaxWidth()) {
        // Row title
        if (!title.isNullOrBlank()) {
            MediaRowTitle(
                dimens = dimens,
                title = title,
                isShowMore = isShowMore,
                onMoreClick = onMoreClick,
            )
            // The 8dp gap is added only when a title is drawn above the items.
            EmptySpace(Modifier.height(8.dp))
        }

        when (rowState.orientation) {
            RowItemsOrientation.Horizontal -> PagingLazyRow(
                pagingSource,
                contentPadding = dimens.itemContentPadding,
                horizontalArrangement = dimens.horizontalGap,
            ) {
                // Each key joins the position and the item's text form. For example, index 3 gives
                // "3-" followed by that text.
                itemsIndexed(items = currentItems, key = ItemKeyGenerator) { _, item ->
                    ExclusiveDubRowItem(
                        modifier = itemModifier,
                        item = item,
                        itemDimens = dimens,
                        rowDimens = dimens,
                        shouldShowFreeBadge = shouldShowFreeBadge,
                        onClick = onItemClick,
                    )
                }
            }

            // Cells are drawn from rowState.items, but a click reads itemsState at the same index
            // so the callback gets the full data model. A null entry at that index does nothing on
            // click.
            RowItemsOrientation.Vertical -> {
                val appDimens = dimens.appDimens
                val columnCount = gridColumnCount(appDimens)
                val cells = gridItems(rowState.items, appDimens)
                VerticalGrid(
                    Modifier.padding(dimens.rowContentPadding),
                    cells,
                    gridSpacing(appDimens),
                    columnCount,
                ) { index, item ->
                    val onClick: () -> Unit = remember(itemsState, index, onItemClick) {
                        { itemsState.value[index]?.let(onItemClick) }
                    }
                    MediaItemCard(
                        modifier = Modifier,
                        appDimensions = dimens.appDimens,
                        data = item,
                        onClick = onClick,
                    )
                }
            }
        }
    }
}
