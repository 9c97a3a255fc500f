package com.lanlania.garlador.common_app.compose.utils.paging

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Passes grid scroll position to this pager and calls loadMore when isNearEnd() holds. For
 * example, 20 items with 14..19 visible emits (19, 20).
 */
@Composable
fun PaginationImpl<*, *>.GridSetup(
    lazyGridState: LazyGridState
) {
    val scope = rememberCoroutineScope()
    // Keyed on both the pager and the grid state, so replacing either restarts the effect.
    DisposableEffect(this, lazyGridState) {
        val job = scope.launch {
            // Emits the highest visible item index and the total item count.
            snapshotFlow {
                val li = lazyGridState.layoutInfo
                // Null when no item is laid out, as in an empty grid.
                val last = li.visibleItemsInfo.maxOfOrNull { it.index }
                last to li.totalItemsCount.coerceAtLeast(0)
            }.collectLatest { (f, l) ->
                this@GridSetup.firstVisibleIndex = f
                this@GridSetup.lastVisibleIndex = l
                // snapshotFlow drops repeated equal pairs, so this check runs only after the index
                // or the count changes.
                if (this@GridSetup.isNearEnd()) this@GridSetup.loadMore(false)
            }
        }
        // The collector runs in the composition scope; cancel it when this effect is disposed.
        onDispose { job.cancel() }
    }
}

@Composable
fun PaginationImpl<*, *>.ListSetup(
    lazyListState: LazyListState
) {
    val scope = rememberCoroutineScope()
    DisposableEffect(this, lazyListState) {
        val job = scope.launch {
            // Emits the highest visible item index and the total item count.
            snapshotFlow {
                val li = lazyListState.layoutInfo
                // Null when no item is laid out.
                val last = li.visibleItemsInfo.maxOfOrNull { it.index }
                last to li.totalItemsCount.coerceAtLeast(0)
            }.collectLatest { (f, l) ->
                this@ListSetup.firstVisibleIndex = f
                this@ListSetup.lastVisibleIndex = l
                if (this@ListSetup.isNearEnd()) this@ListSetup.loadMore(false)
            }
        }
        // The collector runs in the composition scope; cancel it when this effect is disposed.
        onDispose { job.cancel() }
    }
}
