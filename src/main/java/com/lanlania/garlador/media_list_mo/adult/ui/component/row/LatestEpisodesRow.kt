/*
 * Renders a titled strip of episodes from a paged source, either as a horizontally scrolling
 * paging row or as a grid, with the layout picked by mapping the page display type. The collected
 * episode list feeds both layouts: the row reads the episodes directly, while the grid reads a
 * remembered row model built from them. Taps on episodes and on the header's more action become
 * click events that carry this row's id. A null paging source renders nothing.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.garlador.repository.menu.model.PageItemDisplayType
import com.lanlania.garlador.common.constant.MediaClickType
import com.lanlania.garlador.common.model.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.utils.paging.PagingItems
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyRow
import com.lanlania.garlador.common_app.compose.utils.paging.collectPagingItems
import com.lanlania.garlador.media_list_mo.adult.ui.component.row_item.BadgeType
import com.lanlania.garlador.media_list_mo.MediaRowDimens
import com.lanlania.garlador.media_list_mo.model.RowItemsOrientation
import com.lanlania.garlador.media_list_mo.adult.ui.component.MediaRowHeader

import grid.MediaGrid
import gridsize.columnCountFor
import gridsize.gridItemsOf
import gridsize.gridSpacingFor
import itemlist.itemListOf
import mediarow.MediaClickEvent
import mediarow.MediaRowItem
import mediarow.MediaRowUiModel
import mediarow.MediaRowUiModelMapper
import model.EpisodeDataModel
import rowitem.GeneralMediaRowContent
import rowitem.MediaRowGridItem
import com.lanlania.garlador.common_app.compose.theme.AppTheme

@Composable
fun LatestEpisodesRow(
    modifier: Modifier = Modifier,
    dimens: MediaRowDimens,
    title: String?,
    showMore: Boolean,
    id: Long,
    pagingItems: PagingItems<Int, EpisodeDataModel>?,
    displayType: PageItemDisplayType,
    onMoreClicked: (MediaClickEvent) -> Unit,
    onMediaClicked: (MediaClickEvent) -> Unit,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean,
) {
    // When pagingItems is null the composable returns before emitting anything, so the header is
    // hidden too; otherwise the collected list is read through a property delegate.
    val rawEpisodes by pagingItems?.let { collectPagingItems(it) } ?: return

    // The model is rebuilt only when displayType, rawEpisodes or shouldShowFreeBadge changes,
    // because createMediaRowModel wraps its work in remember keyed on those three.
    val model = createMediaRowModel(displayType, rawEpisodes, shouldShowFreeBadge)

    // Keying on the callback and id keeps one lambda across recompositions until either changes,
    // so every item gets a stable click handler.
    val onEpisodeClicked = remember(onMediaClicked, id) {
        { episode: EpisodeDataModel? ->
            onEpisodeClick(onMediaClicked, id, episode)
        }
    }

    // This local shadows the parameter of the same name; inside this initializer the name still
    // refers to the parameter, because the local is not yet declared.
    val onMoreClicked = remember(onMoreClicked, id) {
        {
            onMoreClick(onMoreClicked, id)
        }
    }

    // The minimum height of one item keeps the row from collapsing while the list is still empty.
    Column(modifier = modifier.heightIn(min = dimens.itemSize).fillMaxWidth()) {

        // The header and its 8dp gap appear only when the title has non-blank text; a null or
        // blank title leaves just the items.
        if (!title.isNullOrBlank()) {
            MediaRowHeader(
                dimens = dimens,
                title = title,
                showMore = showMore,
                onMoreClick = onMoreClicked
            )
            Spacer(Modifier.height(8.dp))
        }

        when (model.orientation) {

            RowItemsOrientation.Horizontal -> {
                PagingLazyRow(
                    pagingItems = pagingItems,
                    contentPadding = dimens.contentPadding,
                    horizontalArrangement = dimens.itemArrangement
                ) {
                    // Items are keyed by position, not episode id, so a placeholder and the
                    // episode that later loads at the same index share a key.
                    itemsIndexed(rawEpisodes, key = { index, _ -> index }) { _, episode ->

                        if (episode == null) {
                            // A null entry is a slot that has not loaded yet and is drawn as a
                            // placeholder box the size of one item.
                            Box(
                                modifier = Modifier
                                    .size(dimens.itemSize)
                                    .background(AppTheme.colors.placeholder, dimens.placeholderShape)
                            )
                        } else {
                            // The caption holds the title and the subtitle separated by ' - '
                            val captionParts = episode.caption?.split(" - ")
                            // Only the first two ' - ' parts are used, so "Ep 3 - Winter - Part 2"
                            // gives title "Ep 3" and subtitle "Winter". A null caption gives two
                            // empty strings.
                            val episodeTitle = captionParts?.getOrNull(0)?.trim() ?: ""
                            val episodeSubtitle = captionParts?.getOrNull(1)?.trim() ?: ""
                            // A null image URL becomes an empty string, and the free badge is
                            // computed here per episode rather than taken from the row model.
                            GeneralMediaRowContent(
                                dimens = dimens,
                                imageUrl = episode.imageURL ?: "",
                                title = episodeTitle,
                                subtitle = episodeSubtitle,
                                showFreeBadge = shouldShowFreeBadge(episode.contentPlayAccessType),
                                onClick = { onEpisodeClicked(episode) }
                            )
                        }
                    }
                }
            }

            RowItemsOrientation.Vertical -> {
                // The grid draws model.items, so its cards use the horizontal image and the fixed
                // "Series" title instead of the caption split used by the row.
                val columnCount = columnCountFor(dimens.cardSize)
                val gridItems = gridItemsOf(model.items, dimens.cardSize)
                // The grid's item index is looked up in rawEpisodes, which has the same order as
                // model.items; a null or out-of-range entry makes the tap do nothing.
                MediaGrid(
                    modifier = Modifier.padding(dimens.gridPadding),
                    items = gridItems,
                    spacing = gridSpacingFor(dimens.cardSize),
                    columns = columnCount
                ) { index, item ->
                    MediaRowGridItem(
                        modifier = Modifier,
                        size = dimens.cardSize,
                        item = item,
                        onClick = { rawEpisodes.getOrNull(index)?.let { onEpisodeClicked(it) } }
                    )
                }
            }
        }
    }
}

/**
 * Builds a player-page event of type "Series" whose entity is the row id; a null episode gives
 * mediaId -1 and a null extra.
 */
private fun onEpisodeClick(
    onMediaClicked: (MediaClickEvent) -> Unit,
    id: Long,
    it: EpisodeDataModel?
) {
    onMediaClicked(
        MediaClickEvent(
            mediaId = it?.id ?: -1,
            entityId = id,
            mediaType = "Series",
            clickType = MediaClickType.PlayerPage,
            extra = it
        )
    )
}

/**
 * The more event reuses the row id as both mediaId and entityId and sets no media type.
 */
private fun onMoreClick(
    onMoreClicked: (MediaClickEvent) -> Unit,
    id: Long
) {
    onMoreClicked(
        MediaClickEvent(
            mediaId = id,
            entityId = id,
            clickType = MediaClickType.MorePage
        )
    )

}

/**
 * Turns the display type into an orientation and maps each episode to a grid item with the
 * horizontal image, the fixed title "Series" and a Free badge when the predicate accepts its
 * access type. For example, a loaded episode whose access type passes the predicate gets badges
 * [Free], and one that fails it gets an empty badge list. The result is held in a snapshot state
 * list.
 */
@Composable
private fun createMediaRowModel(
    displayType: PageItemDisplayType,
    rawEpisodes: List<EpisodeDataModel?>,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean
): MediaRowUiModel =
    remember(displayType, rawEpisodes, shouldShowFreeBadge) {
        MediaRowUiModel(
            orientation = MediaRowUiModelMapper.map(displayType),
            items = rawEpisodes.map {
                // Null entries stay null instead of being dropped, so positions here keep matching
                // rawEpisodes, which the grid's click lookup depends on.
                if (it == null) {
                    null
                } else {
                    MediaRowItem(
                        id = it.id,
                        title = "Series",
                        imageUrl = it.horizontalImageUrl,
                        badges = itemListOf<BadgeType>().apply {
                            if (shouldShowFreeBadge(it.contentPlayAccessType)) {
                                add(BadgeType.Free)
                            }
                        }
                    )
                }
            }.toMutableStateList()
        )
    }
