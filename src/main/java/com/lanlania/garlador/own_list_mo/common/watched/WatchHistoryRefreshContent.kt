/*
 * Wraps the watch-history grid in a pull-to-refresh box that fills the available space, with
 * horizontal padding from `dimens`. `isRefreshing` arrives as a property reference and is called
 * here, which reads its current value at composition. The pull gesture is turned off while removal
 * mode is active. Every other argument is passed unchanged to `WatchHistoryGridContent`.
 */
package com.lanlania.garlador.own_list_mo.common.watched

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.utils.AppPullToRefreshBox
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import kotlin.reflect.KProperty0
import app.compose.WindowSpacing

@Composable
fun WatchHistoryRefreshContent(
    dimens: WindowSpacing,
    isRefreshing: KProperty0<Boolean>,
    removingStartedProvider: () -> Boolean,
    onRefresh: () -> Unit,
    pagingSource: PaginationImpl<Int, WatchHistoryUIModel>,
    hasRemovableItems: () -> Boolean,
    onRemove: () -> Unit,
    onCancelRemoving: () -> Unit,
    gridState: LazyGridState,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean,
    onClick: (WatchHistoryUIModel) -> Unit
) {
    // `enabled` is the negation of the removal flag, so refreshing by pulling is only possible
    // outside removal mode.
    AppPullToRefreshBox(
        isRefreshing = isRefreshing(),
        onRefresh = onRefresh,
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = dimens.horizontalPadding),
        enabled = !removingStartedProvider()
    ) {
        // Every argument is forwarded unchanged, so this wrapper adds only refresh behaviour and
        // padding.
        WatchHistoryGridContent(
            pagingSource = pagingSource,
            dimens = dimens,
            removingStartedProvider = removingStartedProvider,
            hasRemovableItems = hasRemovableItems,
            onRemove = onRemove,
            onCancelRemoving = onCancelRemoving,
            gridState = gridState,
            shouldShowFreeBadge = shouldShowFreeBadge,
            onClick = onClick
        )
    }
}
