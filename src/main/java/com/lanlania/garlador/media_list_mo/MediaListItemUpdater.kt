/*
 * Edits the helper's row list in response to row results. A failed row is logged and removed from
 * the list, and its pending handler is cancelled. A title update replaces the matching row with a
 * copy that carries the new caption.
 */
package com.lanlania.garlador.media_list_mo

import com.garlador.model.media.RecommendedResponseModel
import com.garlador.requestmanager.RowResponseHandler

class MediaListItemUpdater(val helper: MediaListBaseHelper) : RowResponseHandler() {

    override fun onRowFailed(rowId: Long, log: String) {
        helper.contentStore.logInfo(log)
        val rows = helper.rowModels
        val index = rows.indexOfFirst { it.rowId == rowId }
        // If no row matches, the row list and the handlers stay unchanged after the log.
        if (index in rows.indices) {
            rows.removeAt(index)
            helper.requestManager.handlers.remove(rowId)?.cancel()
        }
    }

    fun updateTitle(rowId: Long, model: RecommendedResponseModel?) {
        val title = model?.title
        val rows = helper.rowModels
        val index = rows.indexOfFirst { it.rowId == rowId }
        if (index in rows.indices) {
            val current = rows[index]
            // A null model or a null title clears the caption to an empty string.
            rows[index] = current.copy(caption = title ?: "")
        }
    }
}
