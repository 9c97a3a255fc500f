/*
 * Builds one media section: it collects a paging source into a list, turns that list into a UI
 * model whose orientation comes from the display type, and lays out an optional title above either
 * a horizontally paged row or a column grid. The horizontal branch pages pagingState directly and
 * renders the raw MediaDataModel list through CategoryGroupRowContent. The vertical branch renders
 * only the converted GridMediaItemModel list through PreviewRowContent.
 * rememberGeneralMediaRowUiModel keeps null entries in place, so grid indexes match paging
 * indexes.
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
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.grid.ItemGrid
import kotlinx.collections.immutable.persistentListOf
import app.mediarow.GeneralMediaRowUiModel
import app.mediarow.GridMediaItemModel
import app.mediarow.SelectedMediaItem
import app.mediarow.toRowItemsOrientation
import app.screenlayout.rememberColumnCount
import app.screenlayout.rememberGridItems
import app.screenlayout.rememberScreenPadding
import com.garlador.model.media.MediaDataModel
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.garlador.repository.menu.model.PageItemDisplayType
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyRow
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource
import com.lanlania.garlador.common_app.compose.utils.paging.collectItemsAsState
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.media_list_mo.adult.ui.component.TitleRow
import com.lanlania.garlador.media_list_mo.adult.ui.component.row_item.BadgeType
import com.lanlania.garlador.media_list_mo.model.RowItemsOrientation

/**
 * Media row renderer.
 *
 * It renders:
 *  - optional section title row
 *  - horizontal paging row for [RowItemsOrientation.Horizontal]
 *  - vertical grid for [RowItemsOrientation.Vertical]
 *
 * Nothing is rendered while [pagingState] is null. List items are converted into
 * [GridMediaItemModel] UI models.
 */
@Composable
fun GeneralMediaRow(
    modifier: Modifier = Modifier,
    dimens: MediaListDimens,
    title: String?,
    showMore: Boolean,
    mediaId: Long,
    pagingState: PagingStateSource<Int, MediaDataModel>?,
    displayType: PageItemDisplayType,
    onMoreClicked: (Long) -> Unit,
    onMediaClicked: (SelectedMediaItem) -> Unit,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean
) {
    // The elvis return leaves before any state is collected or remembered. Otherwise
    // collectItemsAsState gives a State whose list may hold null entries.
    val items = (pagingState ?: return).collectItemsAsState()
    // Convert the display type and the loaded items into the row's UI model.
    val uiModel = rememberGeneralMediaRowUiModel(
        displayType = displayType,
        items = items.value,
        isFreeBadgeVisible = shouldShowFreeBadge
    )
    // The portrait card size sets both the row's minimum width and the fixed size of each
    // horizontal item.
    val portraitCardSize = dimens.portraitCardSize
    val rowModifier = modifier.defaultMinSize(minWidth = portraitCardSize.width)
        .fillMaxWidth()
    val itemRowModifier = Modifier.size(portraitCardSize)
    // This is the same list instance passed to the UI model, read once for this composition.
    val selectedItems = items.value
    // It is remembered on mediaId and onMoreClicked, so TitleRow keeps one lambda until either
    // changes, and a click reports this row's mediaId.
    val onMoreClick = remember(mediaId, onMoreClicked) { { onMoreClicked(mediaId) } }
    // It receives onMediaClicked and mediaId as parentId, and only the vertical grid uses it.
    val rowContent = PreviewRowContent(
        dimens = dimens,
        onPreviewClicked = onMediaClicked,
        parentId = mediaId
    )

    Column(
        modifier = rowModifier,
        horizontalAlignment = Alignment.Start
    ) {
        // A blank title, such as only spaces, hides both the title row and the 8 dp spacer below
        // it.
        if (!title.isNullOrBlank()) {
            TitleRow(
                dimens = dimens,
                title = title,
                showArrow = showMore,
                onClick = onMoreClick
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        // The orientation comes from displayType through toRowItemsOrientation inside the
        // remembered model.
        when (uiModel.itemsOrientation) {
            RowItemsOrientation.Horizontal -> {
                // This branch ignores uiModel.verticalMediaItems. The row pages pagingState
                // itself, and CategoryGroupRowContent gets the raw list, the badge predicate and
                // mediaId as rowKey.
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
                // The column count, grid items and screen padding all derive from the same screen
                // config in dimens.
                val columns = rememberColumnCount(config)
                val verticalItems = rememberGridItems(
                    items = uiModel.verticalMediaItems,
                    screenConfig = config
                )
                // Null entries call no content, so nothing is drawn for them.
                ItemGrid(
                    modifier = Modifier.padding(dimens.paddingSmall),
                    items = verticalItems,
                    contentPadding = rememberScreenPadding(config),
                    columns = columns,
                    content = { index, item -> if (item != null) rowContent(this, index, item) }
                )
            }
        }
    }
}

/**
 * Converts the display type and media items into a remembered [GeneralMediaRowUiModel].
 *
 * Null items stay null in the resulting list.
 */
@Composable
fun rememberGeneralMediaRowUiModel(
    displayType: PageItemDisplayType,
    items: List<MediaDataModel?>,
    isFreeBadgeVisible: (ContentPlayAbleAccessType) -> Boolean
): GeneralMediaRowUiModel {
    // A change in any key rebuilds the whole model, including a new list instance or a new
    // predicate lambda.
    return remember(displayType, items, isFreeBadgeVisible) {
        val orientation = displayType.toRowItemsOrientation()
        val verticalItems = items.map { item ->
            if (item == null) {
                null
            } else {
                // This starts from an empty persistent list, and add returns a new list. With a
                // null access type the safe call yields null, and null == true is false, so no
                // Free badge is added.
                val badges = persistentListOf<BadgeType>().let { emptyBadges ->
                    if (item.contentPlayAccessType?.let(isFreeBadgeVisible) == true) {
                        emptyBadges.add(BadgeType.Free)
                    } else {
                        emptyBadges
                    }
                }
                // Only the id, type, horizontal image URL and badges carry over into the grid
                // model.
                GridMediaItemModel(
                    id = item.id,
                    type = item.type,
                    horizontalImageUrl = item.horizontalImageUrl,
                    badges = badges
                )
            }
        }
        // The list is copied into a snapshot state list, and its indexes match the input because
        // nulls were kept.
        GeneralMediaRowUiModel(
            itemsOrientation = orientation,
            verticalMediaItems = verticalItems.toMutableStateList()
        )
    }
}
