/*
 * Builds the collection page's body as an extension of ParallaxToolbarState. That state's
 * nestedScroll, applyParallax and toolbarBackground modifiers tie the poster header and the top
 * bar to the grid's scroll. The caller owns the column count, the grid state, the pagination and
 * its hasMore state. This code only sizes the cells from the box's width and stacks the poster,
 * the top bar and the grid in one box.
 */
package com.lanlania.garlador.mobile.collection_mo.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.zIndex
import com.lanlania.garlador.common_app.compose.component.topbar.ParallaxToolbarState
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.dpToPx
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import com.lanlania.garlador.common_app.compose.utils.paging.PagingGridContent
import com.lanlania.garlador.mobile.collection_mo.models.CollectionCardDisplayType
import model.CollectionItem
import model.CollectionUiState

/**
 * Content inside the parallax toolbar scope of the paged collection scaffold: the poster header
 * behind, the top bar above it, and the paged grid with the title row first and, while more pages
 * remain, a progress row at the end.
 */
@Composable
fun ParallaxToolbarState.CollectionParallaxContent(
    contentPadding: PaddingValues,
    columnCount: Int,
    config: CollectionStyles,
    windowSizeClass: AppWindowSizeClass,
    collection: CollectionUiState,
    backgroundColor: Color,
    showMenuIcon: Boolean,
    onBack: () -> Unit,
    onShowMenu: () -> Unit,
    pagination: PaginationImpl<Int, CollectionItem>,
    gridState: LazyGridState,
    hasMore: State<Boolean>,
    onItemClick: (CollectionItem) -> Unit,
    itemStyles: CollectionItemStyles,
) {
    // displayType is a string compared with the enum's name, so only an exact match counts as
    // vertical. Any other value, unknown ones included, takes the wide image.
    val isVertical = collection.displayType == CollectionCardDisplayType.Vertical.name
    // Rebuilt only when the window size class changes.
    val dimensions = remember(windowSizeClass) { CollectionDimensions(windowSizeClass) }
    // The box takes the grid's nested scroll, which drives the parallax header and the top bar's
    // fade.
    BoxWithConstraints(
        modifier = Modifier
            .nestedScroll()
            .fillMaxHeight()
            .padding(contentPadding),
    ) {
        // Cell width in px, e.g. 360dp over 3 columns is 120dp; the poster height follows the
        // styles' aspect ratio.
        val itemWidthPx = dpToPx(maxWidth / columnCount)
        // For example, 120dp at a density of 3 is 360px. If posterAspectRatio were 0.75, the
        // height would be 360 / 0.75 = 480px, and toInt drops any fraction.
        val itemHeightPx = (itemWidthPx / config.posterAspectRatio).toInt()

        // Drawn first, so the top bar and the grid, declared after it, paint over it as the grid
        // scrolls.
        CollectionPosterColumn(Modifier.applyParallax(), itemStyles, collection)

        // zIndex 2 keeps the bar above the grid even though the grid is declared after it.
        CollectionTopBar(
            modifier = Modifier
                .fillMaxWidth()
                .zIndex(2f)
                .toolbarBackground(backgroundColor),
            showMenuIcon = showMenuIcon,
            onBack = onBack,
            onMenu = onShowMenu,
        )

        PagingGridContent(
            pagination = pagination,
            columns = GridCells.Fixed(columnCount),
            modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = dimensions.itemPadding),
            gridState = gridState,
            verticalArrangement = config.compactPadding,
            horizontalArrangement = config.regularPadding,
        ) {
            // The header takes a whole line, since maxLineSpan equals columnCount with fixed
            // cells, so items start on the next row.
            item(span = { GridItemSpan(maxLineSpan) }) {
                CollectionHeader(collection, config, windowSizeClass)
            }
            // Keyed by id, so cells keep their state as pages arrive; ids must be unique over all
            // loaded pages.
            items(
                items = pagination.getPagingSource(),
                key = { it.id },
            ) { item ->
                CollectionGridItem(
                    item = item,
                    styles = itemStyles,
                    isVertical = isVertical,
                    imageWidthPx = itemWidthPx,
                    imageHeightPx = itemHeightPx,
                    posterRatio = config.posterAspectRatio,
                    onClick = { onItemClick(item) },
                )
            }
            // hasMore is read inside the grid content, so the progress row appears and disappears
            // as that state changes.
            if (hasMore.value) {
                item(span = { GridItemSpan(maxLineSpan) }) {
                    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(Modifier.size(itemStyles.loadingSize))
                    }
                }
            }
            // A full-width spacer of gridCellSize height always ends the grid, after the progress
            // row when there is one.
            item(span = { GridItemSpan(maxLineSpan) }) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(config.gridCellSize)
                )
            }
        }
    }
}
