/*
 * Cleans up a row when a Compose DisposableEffect leaves the composition: it drops the row's model
 * from the request manager and cancels any refresh job stored for that row id.
 */
package com.lanlania.garlador.media_list_mo

import androidx.compose.runtime.DisposableEffectResult
import com.garlador.requestmanager.MediaRowDataModel
import com.garlador.requestmanager.MediaRowRequestManager

class MediaRequestDisposable(
    val requestManager: MediaRowRequestManager,
    val model: MediaRowDataModel,
) : DisposableEffectResult {
    override fun dispose() {
        val rowId = model.rowId
        requestManager.rowModels.remove(rowId)
        requestManager.refreshJobs.remove(rowId)?.cancel(null)
    }
}
