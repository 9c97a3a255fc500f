package com.lanlania.garlador.common_app.compose.utils.paging

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.lanlania.garlador.common_app.compose.utils.ImmutableSnapshotList
import com.lanlania.garlador.utils.pagination.LoadState
import com.lanlania.garlador.utils.pagination.PagingConfig
import com.lanlania.garlador.utils.pagination.PageLoader
import com.lanlania.garlador.utils.pagination.PaginationCore
import kotlinx.coroutines.CoroutineScope
import snapshots.toImmutable
import java.util.TreeSet

/**
 * [PaginationCore] that keeps its items, load state and config in Compose snapshot state.
 */
class PaginationImpl<Key, Value>(
    scope: CoroutineScope,
    private val itemKey: ((Value) -> String)?,
    pageLoader: PageLoader<Key, Value>,
) : PaginationCore<Key, Value>(
        scope = scope,
        pageLoader = pageLoader,
    ),
    PagingStateSource<Key, Value>,
    PaginationMarker {
    private val loadState2 = mutableStateOf<LoadState>(LoadState.Idle(null))
    private var config2 by mutableStateOf<PagingConfig<Key>?>(null)
    val items = mutableStateListOf<Value>()
    val itemsFlow: ImmutableSnapshotList<Value> = items.toImmutable()

    override val config: PagingConfig<Key>?
        get() = config2

    override val loadState: LoadState
        get() = loadState2.value

    override fun setPageLoader(block: suspend (MutableList<Value>, PagingConfig<Key>, Key?, Key?) -> Key?) {
        // A no-op until setConfig has been called.
        val config = config ?: return
        updateNextKey {
            // The block gets the live snapshot list as its List parameter, along with the current
            // and next keys at the time it runs.
            block(items, config, currentKey, nextKey)
        }
    }

    // PagingStateSource<Key, Value>
    override fun getPagingSource(): ImmutableSnapshotList<Value> = itemsFlow

    override fun hasMore(): Boolean = nextKey != null

    override val isFirstLoaded: Boolean
        get() = loadState.let { (it is LoadState.Idle<*> && it.lastKey != null) || it is LoadState.Failed<*> }

    override fun setConfig(config: PagingConfig<Key>?) {
        this.config2 = config
    }

    override fun setLoadState(loadState: LoadState) {
        loadState2.value = loadState
    }

    // Hook: handle deduplication
    override fun onPageLoaded(
        items: List<Value>,
        isRefresh: Boolean,
    ) {
        // Remove current items whose key also appears in the new page, so the new
        // page replaces them instead of adding duplicates.
        if (isRefresh) {
            // Deduplication runs only on refresh and only when itemKey is given; otherwise the
            // page is appended unchanged.
            itemKey?.let { keyFn ->
                val currentMap = HashMap<String, IndexedValue<Value>>()
                for ((index, value) in this@PaginationImpl.items.withIndex()) {
                    // If current items share a key, the later index overwrites the earlier one, so
                    // only the last of them is removed.
                    currentMap[keyFn(value)] = IndexedValue(index, value)
                }

                // Collect indexes of current items whose key appears in the new page
                // Use a TreeSet sorted in reverse so we remove from the end first (avoids shifting earlier indices)
                val indexesToRemove = TreeSet<Int>(Comparator.reverseOrder())
                for (item in items) {
                    val iv = currentMap[keyFn(item)]
                    if (iv != null) {
                        indexesToRemove += iv.index
                    }
                }

                indexesToRemove.forEach { index ->
                    if (index in 0..<this@PaginationImpl.items.size) {
                        this@PaginationImpl.items.removeAt(index)
                    }
                }
            }
        }
        // The new page always goes to the end, so a replaced item moves there. Example: items [A,
        // B, C], refresh page [B, D] removes B and gives [A, C, B, D].
        this@PaginationImpl.items.addAll(items)
    }

    override fun onInvalidated() {
        items.clear()
    }

    override val itemCount: Int
        get() = items.size
}
