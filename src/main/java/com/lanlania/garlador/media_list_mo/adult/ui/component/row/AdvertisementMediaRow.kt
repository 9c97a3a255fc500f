/*
 * Shows a titled row of paged media either as a horizontal paging list or as a vertical poster
 * grid, chosen from the display type. Items are collected from the paging source as state. That
 * list feeds two things: a remembered row model, holding the orientation and grid models with an
 * optional Free badge, and the horizontal list directly. Clicks in both layouts go through one
 * handler that wraps the model and the row id into a SelectedMediaItem for onMediaClicked. The
 * title row reports the row id to onMoreClicked.
 */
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
import com.lanlania.garlador.media_list_mo.adult.ui.component.TitleRow
import com.lanlania.garlador.media_list_mo.adult.ui.component.row_item.BadgeType
import com.lanlania.garlador.media_list_mo.adult.ui.component.row_item.MediaRowItem
import com.lanlania.garlador.media_list_mo.model.RowItemsOrientation

import androidx.compose.foundation.layout.Spacer
import app.compose.grid.ItemGrid
import app.media.list.PosterCard
import app.mediarow.GeneralMediaRowUiModel
import app.mediarow.GridMediaItemModel
import app.mediarow.SelectedMediaItem
import app.screenlayout.rememberColumnCount
import app.screenlayout.rememberGridItems
import app.screenlayout.rememberScreenPadding
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.common.constant.MediaClickType
import com.lanlania.garlador.common_app.compose.utils.paging.collectItemsAsState
import kotlinx.collections.immutable.persistentListOf
import app.mediarow.toRowItemsOrientation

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
    onMediaClicked: (SelectedMediaItem) -> Unit,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean,
) {
    // Nothing is shown while there is no paging source to collect from
    val itemsState = pagingSource?.let { it.collectItemsAsState() } ?: return
    val items: List<ExclusiveDubDataModel?> = itemsState.value

    // Rebuilt only when the display type, the item list or the badge predicate changes; null slots
    // stay null, so positions keep matching the paged indices.
    val rowState = remember(displayType, items, shouldShowFreeBadge) {
        val orientation = displayType.toRowItemsOrientation()
        val rowItems = items.map { model ->
            model?.let {
                var badges = persistentListOf<BadgeType>()
                // A missing access type gives null, and null == true is false, so no badge; only
                // an explicit true from the predicate adds Free.
                if (it.contentPlayAccessType?.let(shouldShowFreeBadge) == true) {
                    badges = badges.add(BadgeType.Free)
                }
                GridMediaItemModel(it.id, it.type, it.horizontalImageUrl, badges)
            }
        }
        // The grid branch builds its cells from this model, while the horizontal branch reads
        // currentItems directly.
        GeneralMediaRowUiModel(orientation, rowItems.toMutableStateList())
    }

    // Every click asks for the preview page and carries the full model along; the other slots of
    // SelectedMediaItem get null.
    val onItemClick: (ExclusiveDubDataModel) -> Unit = remember(onMediaClicked, rowId) {
        { media -> onMediaClicked(SelectedMediaItem(media.id, rowId, null, media.type, null, MediaClickType.PreviewPage, media)) }
    }

    val itemSize = dimens.portraitCardSize
    // A minimum of one portrait card height keeps the row at least one card tall, even with no
    // items.
    val rowModifier = modifier.heightIn(min = itemSize.height)
    val itemModifier = Modifier.size(itemSize)
    val currentItems = itemsState.value

    val onMoreClick: () -> Unit = remember(rowId, onMoreClicked) {
        { onMoreClicked(rowId) }
    }

    Column(modifier = rowModifier.fillMaxWidth()) {
        // Row title
        if (!title.isNullOrBlank()) {
            // The arrow follows isShowMore, but the click handler is attached either way.
            TitleRow(
                dimens = dimens,
                title = title,
                showArrow = isShowMore,
                onClick = onMoreClick,
            )
            Spacer(Modifier.height(8.dp))
        }

        when (rowState.itemsOrientation) {
            RowItemsOrientation.Horizontal -> PagingLazyRow(
                pagingSource,
                contentPadding = dimens.paddingLarge,
                horizontalArrangement = dimens.verticalPadding,
            ) {
                // Keys join the index and the item's text form, with a random id for a null slot;
                // a null slot still draws a MediaRowItem with an empty name and a click that does
                // nothing.
                itemsIndexed(items = currentItems, key = ItemKeyGenerator) { _, item ->
                    MediaRowItem(
                        modifier = itemModifier,
                        imageModifier = Modifier.size(dimens.portraitCardSize),
                        dimens = dimens,
                        movieName = item?.caption.orEmpty(),
                        imageUrl = item?.imageURL,
                        isFree = item?.contentPlayAccessType?.let(shouldShowFreeBadge) == true,
                        onMediaClicked = { item?.let(onItemClick) },
                    )
                }
            }

            RowItemsOrientation.Vertical -> {
                val columnCount = rememberColumnCount(dimens.config)
                val cells = rememberGridItems(rowState.verticalMediaItems, dimens.config)
                // Each cell's click looks the model up in itemsState by index at tap time, so a
                // position past the current list end is ignored.
                ItemGrid(
                    Modifier.padding(dimens.paddingSmall),
                    cells,
                    rememberScreenPadding(dimens.config),
                    columnCount,
                ) { index, item ->
                    val onClick: () -> Unit = remember(itemsState, index, onItemClick) {
                        { itemsState.value.getOrNull(index)?.let(onItemClick) }
                    }
                    PosterCard(Modifier, dimens.config, item, onClick)
                }
            }
        }
    }
}
