/*
 * Renders a row of the user's latest series from a paging source, with an optional title.
 * Depending on the display type, the row is either a horizontally scrolling paged row or a
 * wrapping grid. The paged list is collected as Compose state and mapped into grid item models,
 * which carry a free badge when needed. One remembered click adapter is shared by both layouts.
 * When there is no paging source, nothing is drawn.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.grid.ItemGrid
import com.lanlania.garlador.common_app.compose.utils.paging.collectItemsAsState
import kotlinx.collections.immutable.persistentListOf
import app.mediarow.GeneralMediaRowUiModel
import app.mediarow.GridMediaItemModel
import app.mediarow.toRowItemsOrientation
import app.screenlayout.rememberColumnCount
import app.screenlayout.rememberGridItems
import app.screenlayout.rememberScreenPadding
import com.garlador.repository.menu.model.PageItemDisplayType
import com.garlador.repository.user.model.order.UserLatestSeriesDataModel
import app.mediarow.SelectedMediaItem
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyRow
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.media_list_mo.adult.ui.component.TitleRow
import com.lanlania.garlador.media_list_mo.adult.ui.component.row_item.BadgeType
import com.lanlania.garlador.media_list_mo.model.RowItemsOrientation

@Composable
fun LatestSeriesRow(
    modifier: Modifier,
    dimens: MediaListDimens,
    rowTitle: String?,
    contentId: Long,
    pagingItems: PagingStateSource<Int, UserLatestSeriesDataModel>?,
    displayType: PageItemDisplayType,
    onMediaClicked: (SelectedMediaItem) -> Unit,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean
) {
    // A null paging source makes the composable return before it emits any UI.
    val itemsState = pagingItems
        ?.let { it.collectItemsAsState() }
        ?: return

    val medias = itemsState.value
    // Rebuilt only when the display type, the collected list or the badge predicate changes. Null
    // entries stay null, so positions still line up with the paged list.
    val generalRowMediaModel = remember(displayType, medias, shouldShowFreeBadge) {
        GeneralMediaRowUiModel(
            itemsOrientation = displayType.toRowItemsOrientation(),
            verticalMediaItems = medias
                .map { model ->
                    model?.let {
                        var badges = persistentListOf<BadgeType>()
                        // Each item starts with no badges and gains Free only when the predicate
                        // accepts its access type. For example, a predicate that returns true for
                        // that type yields the list [Free].
                        if (shouldShowFreeBadge(it.contentPlayAccessType)) {
                            badges = badges.add(BadgeType.Free)
                        }
                        // A missing episodeId becomes -1 as the item id. Every item is tagged with
                        // the type "Series".
                        GridMediaItemModel(
                            id = it.episodeId ?: -1L,
                            type = "Series",
                            horizontalImageUrl = it.horizontalImageUrl,
                            badges = badges
                        )
                    }
                }
                .toMutableStateList()
        )
    }

    // Kept across recompositions until the content id or the callback changes. The same instance
    // serves both layouts. Because it is passed to LatestSeriesRowContent, it must be accepted as
    // a (UserLatestSeriesDataModel) -> Unit handler.
    val clickAdapter = remember(
        contentId,
        onMediaClicked
    ) {
        MediaItemClickAdapter(
            2,
            contentId,
            onMediaClicked
        )
    }

    // The column is at least one landscape card wide, while each lazy-row item is sized to exactly
    // that card.
    val columnModifier = modifier.widthIn(min = dimens.landscapeCardSize.width)
    val itemModifier = Modifier.size(dimens.landscapeCardSize)
    val pagedMedias = itemsState.value
    // Built fresh on each composition from the live state, so the grid cells read the current
    // list.
    val gridItemContent = LatestSeriesRowContent(dimens, itemsState, clickAdapter)

    Column(
        modifier = columnModifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title and its 8 dp gap appear only for a non-blank title. The !! below holds because
        // isNullOrBlank returned false.
        if (rowTitle.isNullOrBlank().not()) {
            TitleRow(dimens = dimens, title = rowTitle!!, showArrow = false, onClick = null)
            Spacer(Modifier.height(8.dp))
        }

        // The layout follows the orientation that the remembered model derived from displayType.
        when (generalRowMediaModel.itemsOrientation) {
            RowItemsOrientation.Horizontal -> {
                // The horizontal row is driven by the paging source itself and receives the raw
                // collected list, not the mapped badge models.
                PagingLazyRow(
                    pagingItems,
                    contentPadding = dimens.paddingLarge,
                    horizontalArrangement = dimens.verticalPadding,
                    content = UserLatestSeriesRowContent(
                        pagedMedias,
                        itemModifier,
                        dimens,
                        shouldShowFreeBadge,
                        dimens,
                        clickAdapter
                    )
                )
            }

            RowItemsOrientation.Vertical -> {
                // Column count, grid items and outer padding are all computed from dimens.config.
                // The grid is built from the mapped models, so their null entries reach the
                // content lambda.
                val colCount = rememberColumnCount(dimens.config)
                val gridItems =
                    rememberGridItems(generalRowMediaModel.verticalMediaItems, dimens.config)
                val gridPadding = rememberScreenPadding(dimens.config)
                val paddingValues = Modifier
                    .padding(dimens.paddingSmall)

                // Null cells render nothing. Non-null cells are drawn by gridItemContent, with the
                // lambda's receiver passed as its row scope.
                ItemGrid(
                    modifier = paddingValues,
                    items = gridItems,
                    contentPadding = gridPadding,
                    columns = colCount,
                    content = { index, item -> if (item != null) gridItemContent(this, index, item) }
                )
            }
        }
    }
}
