/*
 * Tracks per-row request handlers, registered row models and periodic refresh jobs in three maps
 * keyed by row id. Handlers are created lazily through the provider when a row asks for one,
 * refreshed once on creation and activated on every request. A row's entry in rowModels decides
 * whether refreshRow refreshes it or tears down its handler and job. Refresh jobs run in the given
 * scope and are cancelled one at a time or all together.
 */
package com.garlador.requestmanager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MediaRowRequestManager(
    private val scope: CoroutineScope,
    private val requestProvider: RowRequestsProvider
) {
    /**
     * Values may be null when the provider produced no handler, and such an entry counts as
     * missing, so the next getOrCreateHandler call asks the provider again.
     */
    val handlers = hashMapOf<Long, RowRequestHandler?>()

    val rowModels = hashMapOf<Long, MediaRowDataModel>()

    val refreshJobs = hashMapOf<Long, Job>()

    fun registerModel(model: MediaRowDataModel) {
        // A later model with the same rowId is ignored, so the first registration stays until
        // unregisterModel.
        if (!rowModels.contains(model.rowId)) {
            rowModels[model.rowId] = model
        }
    }

    /**
     * Release all data and kill all jobs
     */
    fun cancelAll() {
        handlers.values.forEach {
            it?.cancel()
        }
        handlers.clear()
        refreshJobs.values.forEach {
            it.cancel()
        }
        refreshJobs.clear()
    }

    fun getOrCreateHandler(model: MediaRowDataModel): RowRequestHandler? {
        var rowHandler = handlers[model.rowId]
        if (rowHandler == null) {
            rowHandler = requestProvider.createRowHandler(model)
            handlers[model.rowId] = rowHandler
            // Only a newly created handler gets this initial refresh; an existing one is just
            // activated below.
            rowHandler?.refresh()
        }
        if (rowHandler != null) {
            if (model.shouldRefreshPeriodically) {
                // While the row's job is still running, this call launches nothing, so repeated
                // requests do not stack refresh loops.
                startPeriodicRefresh(model.rowId, rowHandler)
            }
            rowHandler.activate()
        }
        return rowHandler
    }

    fun getHandler(id: Long): RowRequestHandler? {
        return handlers[id]
    }

    fun refreshRow(id: Long): Boolean {
        return if (rowModels.containsKey(id)) {
            handlers[id]?.refresh()
            true
        } else {
            // A row with no registered model loses its handler and refresh job instead of being
            // refreshed.
            removeHandler(id)
            false
        }
    }

    /**
     * Cancels the handler of this row and removes it from the handlers list, along with its
     * periodic refresh job
     */
    fun removeHandler(id: Long) {
        handlers.remove(id)?.cancel()
        refreshJobs.remove(id)?.cancel()
    }

    /**
     * Removes the row from the list of models and cancels its periodic refresh job
     */
    fun unregisterModel(model: MediaRowDataModel) {
        rowModels.remove(model.rowId)
        refreshJobs.remove(model.rowId)?.cancel()
    }

    fun startPeriodicRefresh(id: Long, rowHandler: RowRequestHandler) {
        val oldJob = refreshJobs[id]
        if (oldJob == null || oldJob.isCompleted) {
            oldJob?.cancel()
            refreshJobs[id] = scope.launch {
                while (isActive) {
                    // The wait is computed from the handler on every pass, so the first refresh
                    // comes only after one delay.
                    delay(refreshDelay(rowHandler))
                    rowHandler.refresh()
                }
            }
        }
    }
}
