package com.garlador.requestmanager

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.garlador.model.APIResult
import com.lanlania.garlador.utils.pagination.Pager
import com.lanlania.garlador.utils.pagination.PagingConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Loads the data of one row. A row either comes in one request (StaticRow) or page by page
 * (PagedRequestHandler).
 */
sealed class RowRequestHandler {

    /** Loads the row again from the start. */
    abstract fun refresh()

    /** Called whenever the row is shown again; retries a load that failed. */
    abstract fun activate()

    abstract fun cancel()

    fun start() = refresh()

    /**
     * A row loaded by a single request. items holds the last successful data.
     */
    sealed class StaticRow<T>(
        private val scope: CoroutineScope,
        private val loader: suspend () -> APIResult<T>
    ) : RowRequestHandler() {
        private val _items = MutableStateFlow<T?>(null)
        val items: StateFlow<T?> = _items

        /** True once the first request has finished, whatever its outcome. */
        var isFirstLoaded by mutableStateOf(false)
            private set

        private var job: Job? = null
        private var failed = false

        override fun refresh() {
            job?.cancel()
            job = scope.launch {
                val result = loader()
                failed = result is APIResult.Error
                if (result is APIResult.Success) {
                    _items.value = result.data
                }
                isFirstLoaded = true
            }
        }

        override fun activate() {
            if (failed && job?.isActive != true) refresh()
        }

        override fun cancel() {
            job?.cancel()
        }
    }

    /**
     * A row loaded page by page through its paginator.
     */
    sealed class PagedRequestHandler<T>(val paginator: Pager<Int, T>) : RowRequestHandler() {

        override fun refresh() {
            paginator.updateConfig(paginator.config ?: PagingConfig(1, 20, 3, 3), true)
        }

        override fun activate() {
            paginator.isInvalidated()
        }

        override fun cancel() {
            paginator.invalidate()
        }
    }
}

/**
 * Wait between two refreshes of a periodic (live) row.
 */
fun refreshDelay(handler: RowRequestHandler): Long = 60_000L
