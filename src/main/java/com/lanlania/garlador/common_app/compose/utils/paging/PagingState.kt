/*
 * Loads pages from a search function into an observable item list, and requests more as a lazy
 * list or grid scrolls near its end. Each load asks for 16 items at the current key, appends them
 * and advances the key. A load or refresh already in progress blocks new loads. clearList resets
 * the key to 1 and bumps a generation counter, so responses to requests started before the reset
 * are dropped.
 */
package com.lanlania.garlador.common_app.compose.utils.paging

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.lanlania.garlador.common.error.UnknownDataClassException
import com.lanlania.garlador.search_mo.SearchViewModel
import com.lanlania.garlador.utils.pagination.LoadResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.logging2.CompositeLogger

class PagingState<Key : Any, Value : Any>(
    private val scope: CoroutineScope,
    private val dataSource: SearchViewModel.SearchQueryFunction<Key, Value>,
) : PaginationSpec {
    /**
     * Set by clearList(false) and consumed by the next successful page, which clears the old items
     * before adding its own.
     */
    private var clearPending = false
    /**
     * Compared with the value each load captured, so that stale results are dropped.
     */
    private var generation = 0
    /**
     * Starts at 1; null means the source reported that there are no further pages.
     */
    private var nextPage: Key? = 1 as Key
    private val hasMore = mutableStateOf(true)
    private val loadState = MutableStateFlow<LoadState>(LoadState.Idle)

    val loadStates = loadState.asStateFlow()

    val items = mutableStateListOf<Value>()

    val list: SnapshotStateList<Value>
        get() = items

    @Composable
    fun setupList(state: LazyListState) {
        LaunchedEffect(state, this) {
            snapshotFlow {
                // With nothing laid out the index is -1, so an empty list gives 0 - (-1) = 1 and
                // loads the first page.
                val lastVisibleIndex = state.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
                // Example: 20 items with last visible index 16 give 4, which triggers loadMore;
                // snapshotFlow only emits when this pair changes.
                hasMore.value to state.layoutInfo.totalItemsCount - lastVisibleIndex
            }.collect { (canLoad, remaining) ->
                // request the next page when only a few items remain after the visible ones
                if (canLoad && remaining <= 4) loadMore()
            }
        }
    }

    @Composable
    fun setupGrid(state: LazyGridState) {
        LaunchedEffect(state, this) {
            snapshotFlow {
                val lastVisibleIndex = state.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
                hasMore.value to state.layoutInfo.totalItemsCount - lastVisibleIndex
            }.collect { (canLoad, remaining) ->
                // request the next page when only a few items remain after the visible ones
                if (canLoad && remaining <= 4) loadMore()
            }
        }
    }

    /**
     * Resets paging to the first page.
     *
     * - `clearNow`
     *   - `false` Emits no loading state; the items are replaced once the next page arrives
     *   - `true` Shows a [LoadState.LoadingRefresh] state and clears the items
     *   immediately
     */
    override fun clearList(clearNow: Boolean) {
        if (clearNow) {
            scope.launch { loadState.value = LoadState.LoadingRefresh }
            items.clear()
        } else {
            clearPending = true
        }

        // Unchecked cast of 1 to Key, matching the initial value.
        nextPage = 1 as Key
        hasMore.value = true
        generation++
        scope.launch { loadState.value = LoadState.Idle }
    }

    /**
     * Notify for load more for new items
     */
    override fun loadMore() {
        val nextPageKey = nextPage
        val requestGeneration = generation
        // Skips while a load or refresh is running, or after the last page returned a null key.
        if (loadState.value != LoadState.LoadingMore
            && loadState.value != LoadState.LoadingRefresh
            && nextPageKey != null
        ) {
            scope.launch {
                // A pending deferred clear makes this load appear as a refresh rather than a
                // load-more.
                if (clearPending) {
                    loadState.value = LoadState.LoadingRefresh
                } else {
                    loadState.value = LoadState.LoadingMore
                }
                val result = dataSource.search(nextPageKey, 16)
                // Stale result, e.g. captured generation 2 but now 3 after a clearList, so items
                // and nextPage are left untouched.
                if (requestGeneration != generation) return@launch
                when (result) {
                    is LoadResult.PageResult -> {
                        nextPage = result.key // Set next page
                        hasMore.value = nextPage != null
                        if (clearPending) {
                            // Clearing only here keeps the old items on screen until the
                            // replacement page is ready.
                            items.clear()
                            clearPending = false
                        }
                        items.addAll(result.data)
                        loadState.value = LoadState.Idle
                    }

                    is LoadResult.ErrorResult -> {
                        // Any error stops scroll-triggered loading until clearList sets hasMore
                        // back to true.
                        hasMore.value = false
                        // Unknown data class errors are logged and end in Idle instead of a
                        // Failure state.
                        if (result.e is UnknownDataClassException) {
                            // lazily create the shared logger
                            val logger = CompositeLogger.instance
                                ?: synchronized(CompositeLogger::class.java) {
                                    CompositeLogger.instance
                                        ?: CompositeLogger().also { CompositeLogger.instance = it }
                                }
                            logger.logException(
                                "",
                                result.e
                            )
                            loadState.value = LoadState.Idle
                        } else {
                            loadState.value =
                                LoadState.Failure(result.e)
                        }
                    }
                }
            }
        }
    }
}
