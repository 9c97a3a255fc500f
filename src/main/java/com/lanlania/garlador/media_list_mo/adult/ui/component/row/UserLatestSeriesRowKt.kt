/*
 * Renders a user's latest series episodes from paged data, either as a horizontally scrolling
 * paged row or as a grid, chosen by the display type. The collected paging state is mapped into a
 * remembered UI model whose orientation selects the layout. Clicks from both layouts go through
 * one remembered callback that builds a player-page click event, with the row's content id as the
 * series id. Null entries are drawn as grey placeholder boxes in the horizontal layout.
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
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.garlador.repository.menu.model.PageItemDisplayType
import com.lanlania.garlador.common.constant.MediaClickType
import com.lanlania.garlador.common.model.ContentPlayAbleAccessType
import com.lanlania.garlador.common.repository.user.UserLatestSeriesDataModel
import com.lanlania.garlador.common_app.compose.utils.paging.PagingItems
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyRow
import com.lanlania.garlador.common_app.compose.utils.paging.collectAsState
import com.lanlania.garlador.media_list_mo.adult.ui.component.MediaRowTitle
import com.lanlania.garlador.media_list_mo.adult.ui.component.row_item.BadgeType
import com.lanlania.garlador.media_list_mo.MediaRowDimens
import com.lanlania.garlador.media_list_mo.model.RowItemsOrientation

import collection.createMutableSet

import grid.columnCount
import grid.imageCalculatedSize
import grid.takeN

import gridlist.MediaGridLazyList

import mediaitem.GeneralMediaRowContent
import mediaitem.UserLatestSeriesRowItem

import mediarow.MediaRowUiModel
import mediarow.MediaRowItem
import mediarow.MediaRowUiModelMapper
import mediarow.MediaClickEvent

import theme.BaseTheme

@Composable
fun UserLatestSeriesRow(
    modifier: Modifier = Modifier,
    dimens: MediaRowDimens,
    title: String?,
    contentId: Long,
    items: PagingItems<Int, UserLatestSeriesDataModel>?,
    displayType: PageItemDisplayType,
    onMediaClicked: (event: MediaClickEvent) -> Unit,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean,
) {
    // When no paging items are passed, nothing is composed, not even the title.
    val pagingItems = items?.collectAsState()
    pagingItems?.let { state ->
        val mediaRowUIModel =
            generateMediaRowUIModel(displayType, unwrapItems(state), shouldShowFreeBadge)
        // Keyed on contentId and onMediaClicked, so the lambda is rebuilt only when either
        // changes. A model with no episodeId, or a null model, produces mediaId -1.
        val emitPlayerClick = remember(contentId, onMediaClicked) {
            { model: UserLatestSeriesDataModel? ->
                onMediaClicked.invoke(
                    MediaClickEvent(
                        mediaId = model?.episodeId ?: -1L,
                        seriesID = contentId,
                        mediaType = "Series",
                        clickType = MediaClickType.PlayerPage,
                    ),
                )
            }
        }

        // The minimum height keeps the column at least one item tall, even before any items
        // arrive.
        val contentModifier = modifier
            .heightIn(min = dimens.rowItemHeight)
        val itemContentModifier = Modifier
            .size(dimens.rowItemHeight)
        // This is the same list that was mapped into mediaRowUIModel above, read again from the
        // state for the horizontal layout.
        val itemList = unwrapItems(state)
        Column(modifier = contentModifier.fillMaxWidth()) {
            // A null or blank title skips both the title and its 8 dp spacer, so the items start
            // at the top of the column.
            if (!title.isNullOrBlank()) {
                MediaRowTitle(dimens = dimens, title = title, showMore = false, onMoreClick = null)
                Spacer(modifier = Modifier.height(8.dp))
            }
            when (mediaRowUIModel.orientation) {
                RowItemsOrientation.Horizontal -> {
                    // The row receives the PagingItems object itself, while the cells inside it
                    // are drawn from the unwrapped list.
                    PagingLazyRow(
                        items = items,
                        horizontalSpacing = dimens.horizontalSpacing,
                        contentPadding = dimens.contentPadding,
                    ) {
                        // Items are keyed by their position in the row
                        itemsIndexed(items = itemList, key = { index, _ -> index }) { _, value ->
                            if (value == null) {
                                // The placeholder is a square of rowItemHeight on each side,
                                // filled with greyCold and clipped to placeholderShape.
                                Box(
                                    modifier = itemContentModifier.background(
                                        BaseTheme.colors.greyCold,
                                        dimens.placeholderShape,
                                    ),
                                )
                            } else {
                                // This layout shows seriesImageUrl, with null turned into an empty
                                // string. The grid layout instead uses horizontalImageUrl through
                                // the mapped MediaRowItem.
                                UserLatestSeriesRowItem(
                                    dimens = dimens,
                                    imageUrl = value.seriesImageUrl.orEmpty(),
                                    seriesCaption = value.seriesCaption,
                                    episodeCaption = value.episodeCaption,
                                    showFreeBadge = shouldShowFreeBadge(value.contentPlayAccessType),
                                    onItemClick = { emitPlayerClick(value) },
                                )
                            }
                        }
                    }
                }

                RowItemsOrientation.Vertical -> {
                    val columnCount = dimens.gridArrangement.columnCount()
                    // This local shadows the items parameter and holds only the mapped rows that
                    // takeN selects for the grid arrangement.
                    val items = mediaRowUIModel.data.takeN(dimens.gridArrangement)
                    val imageSize = dimens.gridArrangement.imageCalculatedSize()
                    // The grid's click handler reads the state list when the click happens. If the
                    // index is past the end of the current list, or the entry there is null, no
                    // event is sent.
                    MediaGridLazyList(
                        Modifier.padding(dimens.gridPadding),
                        items,
                        imageSize,
                        columnCount,
                    ) { pageItemIndex, item ->
                        GeneralMediaRowContent(
                            gridItemScope = this,
                            modifier = Modifier,
                            dimens = dimens.gridArrangement,
                            item = item,
                            // Looks up the current data for the clicked position
                            onItemClick = {
                                unwrapItems(state).getOrNull(pageItemIndex)?.let(emitPlayerClick)
                            },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Reading value inside composition subscribes the caller to changes in the paged list.
 */
private fun unwrapItems(pagingItems: State<List<UserLatestSeriesDataModel?>>): List<UserLatestSeriesDataModel?> =
    pagingItems.value

/**
 * The mapping is redone only when the display type, the list instance or the badge predicate
 * instance changes. Passing a new lambda on every recomposition would remap the list each time.
 */
@Composable
private fun generateMediaRowUIModel(
    listType: PageItemDisplayType,
    items: List<UserLatestSeriesDataModel?>,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean,
) = remember(listType, items, shouldShowFreeBadge) {
    MediaRowUiModel(
        orientation = MediaRowUiModelMapper.mapDisplayType(listType),
        data = items.toMediaRowItems(shouldShowFreeBadge),
    )
}

/**
 * Nulls stay null, so each mapped row keeps the same index as its source entry, which the grid
 * click lookup relies on. The result is a snapshot state list.
 */
private fun List<UserLatestSeriesDataModel?>.toMediaRowItems(
    isFreeBadgeVisible: (ContentPlayAbleAccessType) -> (Boolean),
): SnapshotStateList<MediaRowItem?> {
    return this.map { it ->
        it?.let {
            val badges = createMutableSet<BadgeType>()
            // The badge set contains Free only when the predicate accepts the entry's access type.
            // Otherwise it stays empty.
            if (isFreeBadgeVisible(it.contentPlayAccessType)) {
                badges.add(BadgeType.Free)
            }
            // A missing episodeId becomes id -1, the same fallback the click event uses.
            MediaRowItem(
                id = it.episodeId ?: -1, type = "Series", imageUrl = it.horizontalImageUrl,
                badges = badges,
            )
        }
    }.toMutableStateList()
}
