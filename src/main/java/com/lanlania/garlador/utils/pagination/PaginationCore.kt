/*
 * Drives key-based paging over a PageLoader. A config seeds the first key, and loadMore launches
 * one fetch at a time in the scope. Fetch results advance the keys, feed the subclass through
 * onPageLoaded, and move LoadState from Loading back to Idle or to Failed. The resetting flag
 * blocks new loads and discards results while keys are being reset. After each page, a near-end
 * check against the visible range and itemCount can chain the next load.
 */
package com.lanlania.garlador.utils.pagination

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class PaginationCore<Key, Value>(
    private val scope: CoroutineScope,
    private val pageLoader: PageLoader<Key, Value>
) : Pager<Key, Value> {

    private var pagingConfig: PagingConfig<Key>? = null
    private var loadStateValue: LoadState = LoadState.Idle(null)
    /**
     * Consecutive attempts started from a Failed state, compared against maximumRetryCount.
     */
    private var loadMoreCount = 0
    protected var nextKey: Key? = null
    protected var currentKey: Key? = null
    private var loadJob: Job? = null
    /**
     * Visible range is set from outside and read only by isNearEnd.
     */
    var firstVisibleIndex: Int? = null
    var lastVisibleIndex: Int? = null
    private val prefetchEnabled: Boolean = true
    /**
     * Starts true, so nothing loads until applyConfig or updateNextKey clears it.
     */
    private var resetting: Boolean = true


    protected open fun setConfig(value: PagingConfig<Key>?) {
        pagingConfig = value
    }

    protected open fun setLoadState(value: LoadState) {
        loadStateValue = value
    }

    override open val config: PagingConfig<Key>?
        get() = pagingConfig

    override open val loadState: LoadState
        get() = loadStateValue

    override fun invalidate() {
        // resetting is left true here, so loads stay blocked until a later applyConfig or
        // updateNextKey.
        resetting = true
        loadJob?.cancel()
        nextKey = null
        currentKey = null
        setConfig(null)
        onInvalidated()
        setLoadState(LoadState.Idle(null))
    }

    override fun isInvalidated(): Boolean {
        // A failed state triggers a retry that bypasses the retry limit, and reports true.
        if (loadState is LoadState.Failed<*>) {
            loadMore(true)
            return true
        }
        return false
    }

    @Synchronized
    override fun updateConfig(config: PagingConfig<Key>, invalidate: Boolean) {
        applyConfig(config, invalidate)
    }

    fun isNearEnd(): Boolean {
        val config = config ?: return false
        val firstIndex = firstVisibleIndex ?: 0
        // The end index is at least itemCount. For example, first 10, threshold 5 and 20 items
        // give 15 >= 19, which is false; first 15 gives 20 >= 19, which is true.
        val lastIndex = maxOf(lastVisibleIndex ?: 0, itemCount)

        return firstIndex + config.loadThreshold >= lastIndex - 1
    }

    @Synchronized
    fun loadMore(ignoreMax: Boolean) {
        // A null next key means the last page said there is no more, or no config has seeded a
        // key.
        val key = nextKey ?: return
        val config = config ?: return

        if (loadState is LoadState.Loading<*> || resetting) {
            return
        }

        // The counter grows only across failures. With maximum 2, the retries counted 1 and 2 run,
        // and the third is refused unless ignoreMax is set.
        loadMoreCount = if (loadState is LoadState.Failed<*>) loadMoreCount + 1 else 0
        if (!ignoreMax && loadMoreCount > config.maximumRetryCount) {
            return
        }
        setLoadState(LoadState.Loading(key))

        loadJob = scope.launch {
            fetchPage(key, config)
        }
    }

    @Synchronized
    fun reload(invalidate: Boolean) {
        val currentConfig = config
        if (currentConfig != null) {
            applyConfig(currentConfig, invalidate)
        }
    }

    private suspend fun fetchPage(
        loadKey: Key,
        config: PagingConfig<Key>
    ) {
        // An error leaves both keys unchanged, so a retry requests the same key again.
        when (val loadResult = pageLoader.load(loadKey, config.pageSize)) {
            is LoadResult.ErrorResult -> {
                setLoadState(LoadState.Failed(loadKey, loadResult.e))
            }

            is LoadResult.PageResult -> {
                // A page that arrives during a reset is dropped, and its keys are not applied.
                if (!resetting) {
                    currentKey = loadKey
                    nextKey = loadResult.key
                    loadMoreCount = 0

                    // Loading the initial key clears existing items first, so a reload replaces
                    // the list instead of appending.
                    if (loadKey == config.initialKey)
                        onInvalidated()

                    onPageLoaded(loadResult.data, loadResult.hasMore)
                    setLoadState(LoadState.Idle(loadKey))

                    // Prefetch keeps chaining loads until the visible range is no longer near the
                    // end.
                    if (prefetchEnabled && isNearEnd()) {
                        loadMore(false)
                    }
                }
            }
        }
    }

    /**
     * Computes a new next key in the scope while loads are blocked. currentKey is kept, and
     * loading resumes only if the view is near the end.
     */
    protected fun updateNextKey(block: suspend () -> Key?) {
        scope.launch {
            resetting = true
            loadMoreCount = 0
            loadJob?.cancel()
            setLoadState(LoadState.Idle(currentKey))
            nextKey = block()
            resetting = false
            if (isNearEnd()) {
                loadMore(false)
            }
        }
    }

    @Synchronized
    protected fun applyConfig(config: PagingConfig<Key>, invalidate: Boolean) {
        // An invalid config is ignored, and the current config and state stay as they were.
        if (config.pageSize < 1 || config.loadThreshold < 0) {
            return
        }
        resetting = true
        loadMoreCount = 0
        setLoadState(LoadState.Idle(null))
        setConfig(config)
        currentKey = null
        // Seeding nextKey with initialKey is what lets loadMore start. resetting is cleared just
        // before it, since loadMore returns while that flag is set.
        nextKey = config.initialKey as Key?
        if (invalidate)
            onInvalidated()
        loadJob?.cancel()
        resetting = false
        loadMore(false)
    }


    protected abstract fun onPageLoaded(data: List<Value>, hasNextPage: Boolean)

    protected abstract fun onInvalidated()

    protected abstract val itemCount: Int
}
