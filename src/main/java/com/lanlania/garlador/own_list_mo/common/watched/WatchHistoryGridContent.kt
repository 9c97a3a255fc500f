/*
 * Shows the watch-history list as a paged grid inside a box. While the pagination's first-loading
 * flag (held in `hasMore`) is true, only a centred loading indicator is drawn. Otherwise a column
 * stacks an optional remove bar above the grid. The grid and `watchHistoryItems` get the same
 * `pagingSource`, and the badge and click callbacks go through to the cells unchanged. The removal
 * flags are read by calling their provider lambdas here, so they are read while this composable is
 * being composed.
 */
package com.lanlania.garlador.own_list_mo.common.watched

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyVerticalGrid
import com.lanlania.garlador.common_app.compose.utils.paging.rememberIsFirstLoading
import com.lanlania.garlador.common_app.compose.utils.rememberWindowType
import app.compose.WindowSpacing
import listscreen.RemoveItemsBar
import loading.LoadingIndicator

@Composable
internal fun BoxScope.WatchHistoryGridContent(
    pagingSource: PaginationImpl<Int, WatchHistoryUIModel>,
    dimens: WindowSpacing,
    removingStartedProvider: () -> Boolean,
    hasRemovableItems: () -> Boolean,
    onRemove: () -> Unit,
    onCancelRemoving: () -> Unit,
    gridState: LazyGridState,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean,
    onClick: (WatchHistoryUIModel) -> Unit,
) {
    // The window's width type is used directly as a column count for `GridCells.Fixed`, so the
    // number of columns changes with the window type.
    val columns = rememberWindowType().screenWidthInfo.type
    val hasMore by pagingSource.rememberIsFirstLoading()
    // Needs the `BoxScope` receiver because `Modifier.align` only exists inside a box.
    if (hasMore) {
        LoadingIndicator(Modifier.align(Alignment.Center), dimens = dimens.loadingIndicatorDimens.value)
    } else {
        Column {
            // The bar exists only while removal mode is on, and `isRemoving` gets the current
            // result of `hasRemovableItems()`.
            if (removingStartedProvider()) {
                // Chained padding modifiers add up, so the bar ends up with 14 + 8 = 22dp above it
                // and 14dp below it.
                RemoveItemsBar(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 14.dp)
                        .padding(top = 8.dp),
                    isRemoving = hasRemovableItems(),
                    onStop = onCancelRemoving,
                    onRemove = onRemove
                )
            }
            // Row and column gaps both come from `dimens`, so spacing follows the same window size
            // class as the outer padding.
            PagingLazyVerticalGrid(
                pagination = pagingSource,
                columns = GridCells.Fixed(columns),
                modifier = Modifier.fillMaxSize(),
                state = gridState,
                verticalArrangement = Arrangement.spacedBy(dimens.verticalSpacing),
                horizontalArrangement = Arrangement.spacedBy(dimens.horizontalSpacing)
            ) {
                // Uses the same `pagingSource` as the grid, so the cells read from the pagination
                // that drives loading.
                watchHistoryItems(
                    pagingSource = pagingSource,
                    shouldShowFreeBadge = shouldShowFreeBadge,
                    onClick = onClick
                )
            }
        }
    }
}
