/*
 * Renders a titled row of recommended media from a plain list that is already in memory, as either
 * a horizontal lazy row or a fixed-column grid chosen from the display type. The list feeds both a
 * remembered grid model and the builder that fills the horizontal row. In the grid model, each
 * non-null item becomes a cell with an optional Free badge. A single remembered click handler
 * bound to the page id is shared by both layouts, and clicks on the title report the page id to
 * onMoreClicked.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.grid.ItemGrid
import app.mediarow.GeneralMediaRowUiModel
import app.mediarow.GridMediaItemModel
import app.mediarow.SelectedMediaItem
import app.mediarow.toRowItemsOrientation
import app.screenlayout.rememberColumnCount
import app.screenlayout.rememberGridItems
import app.screenlayout.rememberScreenPadding
import com.garlador.model.media.RecommendedBriefMediaModel
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.garlador.repository.menu.model.PageItemDisplayType
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyRow
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.media_list_mo.adult.ui.component.TitleRow
import com.lanlania.garlador.media_list_mo.adult.ui.component.row_item.BadgeType
import com.lanlania.garlador.media_list_mo.model.RowItemsOrientation
import kotlinx.collections.immutable.persistentListOf

@Composable
internal fun RecommendedMediaRow(
    modifier: Modifier,
    dimens: MediaListDimens,
    title: String?,
    isReady: Boolean,
    pageId: Long,
    items: List<RecommendedBriefMediaModel?>,
    displayType: PageItemDisplayType,
    onMoreClicked: (pageId: Long) -> Unit,
    onMediaClicked: (SelectedMediaItem) -> Unit,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean
) {

    // Keys are compared with equals, so a new list instance with the same contents keeps the
    // cached model instead of rebuilding it.
    val itemDisplayType = remember(displayType, items, shouldShowFreeBadge) {
        displayType.toRowItemsOrientation().let { orientation ->
            items.map { item ->
                if (item == null) {
                    // Null entries stay in place so grid indices match the input list.
                    null
                } else {
                    var badges = persistentListOf<BadgeType>()
                    // Only a non-null access type that the predicate accepts yields a Free badge;
                    // for example, [A free, B null type] gives [A with [Free], B with []].
                    if (item.contentPlayAccessType?.let(shouldShowFreeBadge) == true) {
                        badges = badges.add(BadgeType.Free)
                    }
                    GridMediaItemModel(
                        id = item.id,
                        type = item.type,
                        horizontalImageUrl = item.horizontalImageUrl,
                        badges = badges,
                    )
                }
            }
                .toMutableStateList()
                .let {
                    GeneralMediaRowUiModel(
                        orientation,
                        it
                    )
                }
        }
    }


    // Recreated only when the callback or the page id changes, so the grid and the horizontal
    // builder receive a stable handler.
    val millageTocClicked = remember(onMediaClicked, pageId) {
        RecommendedClickHandler(onMediaClicked, pageId)
    }

    // Uses recommendedItemSize, so these cards can be sized independently of other rows in the
    // same list.
    val itemSize = dimens.recommendedItemSize
    val rowModifier = modifier.heightIn(min = itemSize.height)
    val itemModifier = Modifier.size(itemSize)

    val moreClickHandler = remember(onMoreClicked, pageId) {
        {
            onMoreClicked(pageId)
        }
    }

    val gridItemContent = RecommendedRowContent(dimens, items, millageTocClicked)

    Column(
        modifier = rowModifier.fillMaxWidth()
    ) {
        // Null, empty or whitespace-only titles hide both the title row and the spacer below it.
        if (!title.isNullOrBlank()) {
            TitleRow(
                dimens = dimens,
                title = title,
                showArrow = isReady,
                onClick = moreClickHandler
            )
            Spacer(Modifier.height(8.dp))
        }

        when (itemDisplayType.itemsOrientation) {
            RowItemsOrientation.Horizontal -> {

                // No paging source is passed because the whole list is already loaded; the row's
                // content comes from RecommendedRowBuilder over the same list and the shared click
                // handler.
                PagingLazyRow(
                    null,
                    contentPadding = dimens.paddingLarge,
                    horizontalArrangement = dimens.verticalPadding,
                    content = RecommendedRowBuilder(
                        items,
                        itemModifier,
                        dimens,
                        dimens,
                        shouldShowFreeBadge,
                        millageTocClicked
                    )
                )
            }

            RowItemsOrientation.Vertical -> {
                // The config is read once and given to the column count, the grid items and the
                // screen padding so all three agree.
                val gridType = dimens.config
                val columnCount = rememberColumnCount(gridType)
                val gridItems = rememberGridItems(itemDisplayType.verticalMediaItems, gridType)

                // Null cells produce no content, leaving that grid slot empty.
                ItemGrid(
                    modifier = Modifier.padding(dimens.paddingSmall),
                    items = gridItems,
                    contentPadding = rememberScreenPadding(gridType),
                    columns = columnCount,
                    content = { index, item -> if (item != null) gridItemContent(this, index, item) }
                )
            }
        }
    }
}
