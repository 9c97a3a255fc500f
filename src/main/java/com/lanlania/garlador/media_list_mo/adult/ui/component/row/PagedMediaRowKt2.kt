/*
 * Lays out a media section from a paging source: an optional title, then either a horizontally
 * paged row or a column grid. The choice follows the orientation that
 * rememberGeneralMediaRowUiModel derives from type. The collected items State feeds three places:
 * its list goes to the UI model and to CategoryGroupRowContent, while the State itself goes to
 * MediaRowContent2. Grid cells render the converted GridMediaItemModel entries and route clicks
 * through MediaRowContent2 into MediaItemClickHandler.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.grid.ItemGrid
import app.mediarow.SelectedMediaItem
import app.screenlayout.rememberColumnCount
import app.screenlayout.rememberGridItems
import app.screenlayout.rememberScreenPadding
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.garlador.repository.menu.model.PageItemDisplayType
import com.garlador.model.media.MediaDataModel
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyRow
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource
import com.lanlania.garlador.common_app.compose.utils.paging.collectItemsAsState
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.media_list_mo.adult.ui.component.TitleRow
import com.lanlania.garlador.media_list_mo.model.RowItemsOrientation

/**
 * Same layout as GeneralMediaRow, but grid clicks go through one remembered MediaItemClickHandler
 * bound to mediaId; paging-row clicks send the same SelectedMediaItem through CategoryGroupRowContent.
 */
@Composable
fun PagedMediaRow(
    modifier: Modifier = Modifier,
    dimens: MediaListDimens,
    title: String?,
    showMore: Boolean,
    mediaId: Long,
    pagingState: PagingStateSource<Int, MediaDataModel>?,
    type: PageItemDisplayType,
    onMoreClicked: (Long) -> Unit,
    onMediaClicked: (SelectedMediaItem) -> Unit,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean
) {
    // This returns before collecting or remembering anything when pagingState is null, and the
    // collected State may hold null entries.
    val items = (pagingState ?: return).collectItemsAsState()
    val uiModel = rememberGeneralMediaRowUiModel(
        displayType = type,
        items = items.value,
        isFreeBadgeVisible = shouldShowFreeBadge
    )
    // It is remembered on onMediaClicked and mediaId, and it is created even when the horizontal
    // branch never uses it.
    val itemClickAction = remember(onMediaClicked, mediaId) { MediaItemClickHandler(onMediaClicked, mediaId) }
    // This holds the portrait card size: its width sets the row's minimum width, and the full size
    // fixes each horizontal item.
    val latestRowWidth = dimens.portraitCardSize
    val rowModifier = modifier.defaultMinSize(minWidth = latestRowWidth.width)
        .fillMaxWidth()
    val itemRowModifier = Modifier.size(latestRowWidth)
    val selectedItems = items.value
    // It is remembered on mediaId and onMoreClicked, and TitleRow's click reports this row's
    // mediaId.
    val onMoreClick = remember(mediaId, onMoreClicked) { { onMoreClicked(mediaId) } }
    // It is not remembered, so a new MediaRowContent2 is made on each composition. It gets the
    // State rather than items.value, plus the remembered handler.
    val itemsIndexed = MediaRowContent2(dimens, items, itemClickAction)

    Column(
        modifier = rowModifier,
        horizontalAlignment = Alignment.Start
    ) {
        // A blank or null title skips both the title row and its 8 dp spacer.
        if (!title.isNullOrBlank()) {
            TitleRow(
                dimens = dimens,
                title = title,
                showArrow = showMore,
                onClick = onMoreClick
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        when (uiModel.itemsOrientation) {
            RowItemsOrientation.Horizontal -> {
                // This branch uses neither the converted grid models nor itemClickAction, and
                // CategoryGroupRowContent receives onMediaClicked directly.
                PagingLazyRow(
                    pagingState,
                    contentPadding = dimens.paddingLarge,
                    horizontalArrangement = dimens.verticalPadding,
                    content = CategoryGroupRowContent(
                        items = selectedItems,
                        modifier = itemRowModifier,
                        dimens = dimens,
                        cardDimens = dimens,
                        onMediaClicked = onMediaClicked,
                        shouldShowFreeBadge = shouldShowFreeBadge,
                        rowKey = mediaId
                    )
                )
            }

            RowItemsOrientation.Vertical -> {
                val config = dimens.config
                // The columns, grid items and padding all derive from the same screen config.
                val columns = rememberColumnCount(config)
                val verticalItems = rememberGridItems(
                    items = uiModel.verticalMediaItems,
                    screenConfig = config
                )
                // Null entries skip itemsIndexed entirely, so no click action is remembered for
                // those indexes.
                ItemGrid(
                    modifier = Modifier.padding(dimens.paddingSmall),
                    items = verticalItems,
                    contentPadding = rememberScreenPadding(config),
                    columns = columns,
                    content = { index, item -> if (item != null) itemsIndexed(this, index, item) }
                )
            }
        }
    }
}
