/*
 * Renders a titled row of exclusive content from a paging source, as either a horizontally
 * scrolling paged list or a fixed-column grid, depending on the display type. The paging state is
 * collected once. That single list feeds two things: a remembered grid model, where each non-null
 * item becomes a cell with an optional Free badge, and the horizontal list directly. Clicks on
 * cards become a SelectedMediaItem tagged with the page id and the preview-page click type. Clicks
 * on the title report the page id to onMoreClicked.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garlador.model.media.ExclusiveContentDataModel
import com.garlador.repository.menu.model.PageItemDisplayType
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource
import com.lanlania.garlador.common_app.compose.utils.paging.collectItemsAsState
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyRow
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.media_list_mo.adult.ui.component.TitleRow
import com.lanlania.garlador.media_list_mo.adult.ui.component.row_item.BadgeType
import com.lanlania.garlador.media_list_mo.adult.ui.component.row_item.MediaRowItem
import com.lanlania.garlador.media_list_mo.model.RowItemsOrientation
import app.compose.grid.ItemGrid
import app.mediarow.GeneralMediaRowUiModel
import app.mediarow.GridMediaItemModel
import app.mediarow.SelectedMediaItem
import app.mediarow.toRowItemsOrientation
import app.screenlayout.rememberColumnCount
import app.screenlayout.rememberGridItems
import app.screenlayout.rememberScreenPadding
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.common.constant.MediaClickType
import kotlinx.collections.immutable.persistentListOf

@Composable
internal fun ExclusiveContentRow(
    modifier: Modifier = Modifier,
    dimens: MediaListDimens,
    title: String?,
    isReady: Boolean,
    pageId: Long,
    pagingItems: PagingStateSource<Int, ExclusiveContentDataModel>?,
    displayType: PageItemDisplayType,
    onMoreClicked: (pageId: Long) -> Unit,
    onMediaClicked: (SelectedMediaItem) -> Unit,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean
) {
    // Nothing is shown until the paging items can be observed
    val items = pagingItems?.let { it.collectItemsAsState() }
    // With no paging source the composable emits nothing at all, not even the title, and it
    // returns before any remember call.
    if (items == null) return
    // Reading the collected state here makes this composable recompose whenever the paged list
    // changes, and the remember below is keyed on this snapshot.
    val currentItems = items.value

    // The model is rebuilt only when a key changes; remember compares keys with equals, so a
    // caller passing a new shouldShowFreeBadge lambda on every recomposition forces a rebuild each
    // time.
    val itemDisplayType = remember(displayType, currentItems, shouldShowFreeBadge) {
        displayType.toRowItemsOrientation().let { orientation ->
            currentItems.map { item ->
                if (item == null) {
                    // Null entries keep their index so positions match the paged list, and the
                    // grid branch later draws nothing for them.
                    null
                } else {
                    var badges = persistentListOf<BadgeType>()
                    // A null access type makes the safe call yield null, which is not true, so no
                    // badge is added. For example, items [A free, null, B not free] give [A with
                    // [Free], null, B with []].
                    if (item.contentPlayAccessType?.let(shouldShowFreeBadge) == true) {
                        badges = badges.add(BadgeType.Free)
                    }
                    GridMediaItemModel(item.id, item.type, item.horizontalImageUrl, badges)
                }
            }
                .toMutableStateList()
                .let { list ->
                    GeneralMediaRowUiModel(
                        orientation,
                        list
                    )
                }
        }
    }

    // Handle media item clicks
    val videoItemClickHandler = remember(onMediaClicked, pageId) {
        { media: ExclusiveContentDataModel ->
            onMediaClicked(SelectedMediaItem(media.id, pageId, null, media.type, null, MediaClickType.PreviewPage, media))
        }
    }

    val itemSize = dimens.itemSize
    // The minimum height of one item keeps the column from collapsing while the list is still
    // empty.
    val rowModifier = modifier.heightIn(min = itemSize.height)
    val itemModifier = Modifier.size(itemSize)

    // Remembered so the title gets the same lambda instance across recompositions until the
    // callback or the page id changes.
    val moreClickHandler = remember(onMoreClicked, pageId) {
        {
            onMoreClicked(pageId)
        }
    }

    // Built on every recomposition but used only by the vertical grid branch, where it is called
    // with the grid scope, the index and a non-null cell model.
    val gridItemContent = ExclusiveContentRowContent(dimens, items, videoItemClickHandler)

    // Update the row item layout based on rows configuration
    Column(
        modifier = rowModifier.fillMaxWidth()
    ) {
        if (!title.isNullOrBlank()) {
            // The arrow appears only when isReady is true, while onClick is passed regardless of
            // readiness.
            TitleRow(
                dimens = dimens,
                title = title,
                showArrow = isReady,
                onClick = moreClickHandler,
            )
            Spacer(Modifier.height(8.dp))
        }

        when (itemDisplayType.itemsOrientation) {
            RowItemsOrientation.Horizontal -> {
                PagingLazyRow(
                    pagingItems,
                    contentPadding = dimens.rowContentPadding,
                    horizontalArrangement = dimens.rowArrangement,
                ) {
                    // This reads items.value again rather than the remembered model. It keys each
                    // card through ItemKeyGenerator so Compose can track cards by identity as
                    // pages load.
                    itemsIndexed(items = items.value, key = ItemKeyGenerator) { _, item ->
                        MediaRowItem(
                            modifier = itemModifier,
                            imageModifier = Modifier.size(itemSize),
                            dimens = dimens,
                            movieName = item.caption.orEmpty(),
                            imageUrl = item.horizontalImageUrl,
                            isFree = item.contentPlayAccessType?.let(shouldShowFreeBadge) == true,
                            onMediaClicked = { videoItemClickHandler(item) },
                        )
                    }
                }
            }

            RowItemsOrientation.Vertical -> {
                val columnCount = rememberColumnCount(dimens.config)
                // Grid cells come from the remembered model rather than the raw paging list, so
                // they carry the precomputed badges.
                val gridItems = rememberGridItems(itemDisplayType.verticalMediaItems, dimens.config)

                // Null cells produce no content, leaving that grid slot empty.
                ItemGrid(
                    Modifier.padding(dimens.gridPadding),
                    gridItems,
                    rememberScreenPadding(dimens.config),
                    columnCount,
                ) { index, item -> if (item != null) gridItemContent(this, index, item) }
            }
        }
    }
}
