/*
 * Keeps a paged list of items for a Compose lazy grid, one page at a time. loadMore reads nextKey,
 * then launches a coroutine on the given scope that asks source.a for pageSize values, appends
 * them and stores the returned key. A null key ends paging. clearList rewinds to initialKey and
 * bumps generation so loads already under way are dropped. Setup hands loadMore to the grid state.
 */
package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PagingState<Key: Any, Value: Any>(private val initialKey: Key,
                                        private val pageSize: Int,
                                        private val loadThreshold: Int,
                                        private val scope: CoroutineScope,
                                        private val source: com.microsoft.clarity.dl.a<Key, Value>
) {
    /**
     * Null means no further pages, so loadMore then returns at once.
     */
    private var nextKey: Key? = initialKey
    private var hasMore = mutableStateOf(true)
    private val mutableUiState = MutableStateFlow<UiState>(UiState.Idle)
    private val uiState = mutableUiState.asStateFlow()
    private val mutableItems = mutableStateListOf<Value>()
    private val items: SnapshotStateList<Value> = mutableItems
    // When set, the current items are replaced by the next loaded page
    private var pendingReset = false
    // Bumped by clearList so that a page requested before the reset is discarded
    private var generation = 0


    fun getHasMore(): Boolean {
        return hasMore.value
    }

    fun getItems() = items
    fun getUiState() = uiState
    fun getSource() = source

    fun loadMore() {
        val currentKey = nextKey
        // Skips while a load is under way, since both loading states are set only inside the
        // launched coroutine.
        if (mutableUiState.value == UiState.LoadingMore || mutableUiState.value == UiState.Loading || currentKey == null) return

        // Captured before the suspend call and compared after it.
        val loadGeneration = generation
        scope.launch {
            if (pendingReset) {
                mutableUiState.emit(UiState.Loading)
            } else {
                mutableUiState.emit(UiState.LoadingMore)
            }

            // If clearList ran while this call was suspended, generation has moved on and this
            // result is ignored.
            val result = getSource().a(currentKey, pageSize)
            // A clearList during this load makes the result stale; it must not touch the state.
            if (loadGeneration != generation) return@launch
            when (result) {
                is LoadResult.Success -> {
                    nextKey = result.nextKey
                    // For example, a page whose nextKey is null sets hasMore to false.
                    hasMore.value = nextKey != null
                    // The old items are cleared only when a reset page succeeds, so they stay
                    // visible while it loads.
                    if (pendingReset) {
                        mutableItems.clear()
                        pendingReset = false
                    }
                    mutableItems.addAll(result.items)
                    mutableUiState.emit(UiState.Idle)
                }

                is LoadResult.Error -> {
                    // nextKey stays unchanged, so the next loadMore asks for the same key again.
                    mutableUiState.emit(UiState.Error(result.throwable))
                }
            }
        }
    }

    @Composable
    fun Setup(state: LazyGridState) {
        // The effect restarts when the grid state or this instance changes.
        LaunchedEffect(state, this) {
            state.isAboutToEnd(this@PagingState, loadThreshold, this@PagingState::loadMore)
        }
    }

    /**
     * True empties the list now; false keeps it until the next successful page replaces it.
     */
    fun clearList(clearItems: Boolean = false) {
        if (clearItems) {
            scope.launch {
                mutableUiState.emit(UiState.Loading)
            }
            mutableItems.clear()
        } else {
            pendingReset = true
        }

        nextKey = initialKey
        generation++
        scope.launch {
            mutableUiState.emit(UiState.Idle)
        }
    }
}
