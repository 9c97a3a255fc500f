/*
 * Draws a row of latest episodes from a paging source, with an optional title and a link to more.
 * The episode list is collected as state and turned into grid models, and a model gets a Free
 * badge when its access type passes the check. The display type chooses the layout. The horizontal
 * layout is a paging row that draws entries straight from the collected list. The vertical layout
 * is a grid that draws the grid models through LatestEpisodeRowContent. Episode clicks and the
 * more link both pass parentId along.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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
import com.garlador.model.media.LatestEpisodeDataModel
import com.garlador.repository.menu.model.PageItemDisplayType
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyRow
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.media_list_mo.adult.ui.component.TitleRow
import com.lanlania.garlador.media_list_mo.adult.ui.component.row_item.BadgeType
import com.lanlania.garlador.media_list_mo.model.RowItemsOrientation
import app.compose.grid.ItemGrid
import app.screenlayout.rememberColumnCount
import app.screenlayout.rememberGridItems
import app.screenlayout.rememberScreenPadding
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.media_list_mo.adult.ui.component.row_item.MediaRowItem
import com.lanlania.garlador.common_app.compose.utils.paging.collectItemsAsState
import kotlinx.collections.immutable.persistentListOf
import app.mediarow.GeneralMediaRowUiModel
import app.mediarow.GridMediaItemModel
import app.mediarow.toRowItemsOrientation

@Composable
fun LatestEpisodeRow(
    modifier: Modifier,
    dimens: MediaListDimens,
    rowTitle: String?,
    showTitle: Boolean,
    parentId: Long,
    items: PagingStateSource<Int, LatestEpisodeDataModel>?,
    displayType: PageItemDisplayType,
    onMoreClicked: (Long) -> Unit,
    onMediaClicked: (LatestEpisodeDataModel, Long) -> Unit,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean,
) {
    // With no paging source the row draws nothing; otherwise the collected list is read again on
    // each recomposition.
    val episodesState = items?.let { it.collectItemsAsState() } ?: return
    val episodes = episodesState.value
    val rowState =
        remember(displayType, episodes, shouldShowFreeBadge) {
            val orientation = displayType.toRowItemsOrientation()
            val rowItems =
                episodes.map { episode ->
                    episode?.let {
                        var badges = persistentListOf<BadgeType>()
                        // A null access type never gets the badge; a non-null type for which the
                        // check returns true gives a badge list with one entry, Free.
                        if (it.contentPlayAccessType?.let(shouldShowFreeBadge) == true) {
                            badges = badges.add(BadgeType.Free)
                        }
                        // Null episodes stay null, so grid positions line up with the episode list
                        // that the click lookup indexes into.
                        GridMediaItemModel(it.id, "Series", it.horizontalImageUrl, badges)
                    }
                }.toMutableStateList()
            GeneralMediaRowUiModel(orientation, rowItems)
        }
    // Binds parentId here, so row items pass only the episode.
    val onEpisodeClicked: (LatestEpisodeDataModel) -> Unit =
        remember(onMediaClicked, parentId) {
            { episode -> onMediaClicked(episode, parentId) }
        }
    // Keeps the row at least one card tall, even before any items load.
    val rowModifier = modifier.heightIn(min = dimens.cardSize.height)
    val cardModifier = Modifier.size(dimens.cardSize)
    val latestEpisodes = episodesState.value
    val onMoreClickAction: () -> Unit =
        remember(parentId, onMoreClicked) {
            { onMoreClicked(parentId) }
        }
    // Given the state object rather than its value, so grid clicks read whatever list is current
    // when the click happens.
    val itemContent = LatestEpisodeRowContent(dimens, episodesState, onEpisodeClicked)
    Column(modifier = rowModifier.fillMaxWidth()) {
        // A null or blank title removes both the title row and the 8 dp gap below it.
        if (!rowTitle.isNullOrBlank()) {
            TitleRow(
                Modifier,
                dimens,
                rowTitle,
                showTitle,
                onMoreClickAction,
            )
            Spacer(Modifier.height(8.dp))
        }
        when (rowState.itemsOrientation) {
            RowItemsOrientation.Horizontal -> {
                // The paging source goes to PagingLazyRow, but the visible entries come from the
                // collected list.
                PagingLazyRow(
                    items,
                    contentPadding = dimens.rowContentPadding,
                    horizontalArrangement = dimens.rowArrangement,
                ) {
                    itemsIndexed(latestEpisodes, key = { index, _ -> index }) { _, episode ->
                        if (episode != null) {
                            MediaRowItem(
                                imageModifier = cardModifier,
                                dimens = dimens,
                                movieName = episode.caption.orEmpty(),
                                imageUrl = episode.horizontalImageUrl,
                                isFree = episode.contentPlayAccessType?.let(shouldShowFreeBadge) == true,
                                onMediaClicked = { onEpisodeClicked(episode) },
                            )
                        }
                    }
                }
            }
            RowItemsOrientation.Vertical -> {
                val screenSize = dimens.screenSize
                val columns = rememberColumnCount(screenSize)
                // Grid content comes from the row model, not from the episode list, and null items
                // in it are skipped.
                val rows = rememberGridItems(rowState.verticalMediaItems, screenSize)
                ItemGrid(
                    Modifier.padding(dimens.gridPadding),
                    rows,
                    rememberScreenPadding(screenSize),
                    columns,
                ) { index, item ->
                    if (item != null) itemContent(this, index, item)
                }
            }
        }
    }
}
