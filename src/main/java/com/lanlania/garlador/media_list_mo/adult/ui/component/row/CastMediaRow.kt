/*
 * Draws one page row of cast members under an optional title, as either a horizontal paged strip
 * or a multi-column grid, picked from the display type. The paged list is collected as state. Each
 * loaded entry becomes a grid item tagged "CastPage", and each entry not yet loaded stays as a
 * null, so the item list keeps the paged list's length and order. The horizontal strip reads the
 * raw paged list, while the grid reads the converted items. Clicks in both report a cast id to
 * onStarClicked, and the title row reports this row's id to onMoreClicked.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.garlador.model.media.CastDataModel
import com.garlador.repository.menu.model.PageItemDisplayType
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyRow
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.media_list_mo.adult.ui.component.TitleRow
import com.lanlania.garlador.media_list_mo.model.RowItemsOrientation
import app.compose.grid.ItemGrid
import com.lanlania.garlador.common_app.compose.utils.paging.collectItemsAsState
import app.mediarow.GeneralMediaRowUiModel
import app.mediarow.GridMediaItemModel
import app.mediarow.toRowItemsOrientation
import app.screenlayout.rememberColumnCount
import app.screenlayout.rememberGridItems
import app.screenlayout.rememberScreenPadding

@Composable
fun CastMediaRow(
    modifier: Modifier,
    dimens: MediaListDimens,
    title: String?,
    rowId: Long,
    showTitle: Boolean,
    onMoreClicked: (Long) -> Unit,
    pagingState: PagingStateSource<Int, CastDataModel>?,
    displayType: PageItemDisplayType,
    onStarClicked: (Long) -> Unit
) {
    // With no paging source there is nothing to page or show, so the composable emits nothing at
    // all, not even the title.
    if (pagingState == null) {
        return
    }

    val pagingSource = pagingState.collectItemsAsState()
    val items = pagingSource.value
    // Keyed on the display type and the list instance, so the conversion reruns only when either
    // changes. A new page that yields a new list rebuilds the whole model.
    val mediaRowUiModel = remember(displayType, items) {
        val itemsOrientation = displayType.toRowItemsOrientation()
        GeneralMediaRowUiModel(
            itemsOrientation,
            mutableStateListOf<GridMediaItemModel?>().apply {
                items.forEach { castDataModel ->
                    if (castDataModel == null) {
                        add(null)
                    } else {
                        add(
                            GridMediaItemModel(
                                id = castDataModel.castId,
                                type = "CastPage",
                                horizontalImageUrl = castDataModel.horizontalImageUrl
                            )
                        )
                    }
                }
            }
        )
    }

    // Remembered so that the same lambda instance is handed down across recompositions until rowId
    // or onStarClicked changes.
    val onMediaClicked = remember(rowId, onStarClicked) {
        {
                id: Long ->
            onStarClicked(id)
            Unit
        }
    }

    val onMoreTitleIconClicked = remember(rowId, onMoreClicked) {
        {
            onMoreClicked(rowId)
            Unit
        }
    }

    // cardWidth serves as both sides of a square. With a cardWidth of 80, each strip item is an 80
    // by 80 dp circle and the column is at least 80 dp tall.
    val rowsListHeight = dimens.cardWidth
    val columnModifier = modifier.heightIn(min = rowsListHeight.dp)
    // Only the column extends the caller's modifier; each item starts from a plain Modifier, so
    // what the caller's modifier carries applies to the column alone.
    val gridModifier = Modifier.size(rowsListHeight.dp).clip(CircleShape)

    Column(modifier = columnModifier.fillMaxWidth()) {
        // A null or blank title hides both the title row and its 8 dp gap; showTitle only reaches
        // TitleRow once a title exists.
        if (!title.isNullOrBlank()) {
            TitleRow(Modifier, dimens, title, showTitle, onMoreTitleIconClicked)
            Spacer(Modifier.height(8.dp))
        }
        when (mediaRowUiModel.itemsOrientation) {
            RowItemsOrientation.Horizontal -> PagingLazyRow(
                pagingState = pagingState,
                contentPadding = dimens.rowContentPadding,
                horizontalArrangement = dimens.rowArrangement,
                content = MediaRowLazyContent(pagingSource.value, gridModifier, dimens, dimens, onMediaClicked)
            )

            // The grid's column count, cell layout and padding all derive from dimens.config. Each
            // cell's content is built by CastRowContent and invoked with the grid's own scope as
            // its receiver.
            RowItemsOrientation.Vertical -> {
                val columnCount = rememberColumnCount(dimens.config)
                val gridItems = rememberGridItems(mediaRowUiModel.verticalMediaItems, dimens.config)
                val screenPadding = rememberScreenPadding(dimens.config)
                ItemGrid(
                    modifier = Modifier.padding(dimens.paddingSmall),
                    items = gridItems,
                    contentPadding = screenPadding,
                    columns = columnCount
                ) { index, item ->
                    CastRowContent(
                        dimens,
                        pagingSource,
                        { cast: CastDataModel -> onMediaClicked(cast.castId) }
                    ).invoke(this, index, item)
                }
            }
        }
    }
}
