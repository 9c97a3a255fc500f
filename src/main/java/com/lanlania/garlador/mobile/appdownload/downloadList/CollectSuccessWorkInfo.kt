/*
 * Watches a flow of work lists and, for each work item whose output carries a media id, marks the
 * matching tracked download as Completed and pushes the new progress state.
 */
package com.lanlania.garlador.mobile.appdownload.downloadList

import androidx.work.WorkInfo
import com.garlador.model.media.local.DownloadStatusType
import com.garlador.model.media.local.isDownloadCompleted
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun DownloadListViewModel.collectSuccessWorkInfo(
    successWorkInfo: Flow<List<WorkInfo>?>
) {
    coroutineScope.launch {
        // collectLatest cancels handling of an older list as soon as a newer one arrives.
        successWorkInfo.collectLatest { workInfos: List<WorkInfo>? ->
            handleSuccessWorkInfo(workInfos)
        }
    }
}

private suspend fun DownloadListViewModel.handleSuccessWorkInfo(workInfos: List<WorkInfo>?) {
    if (workInfos == null) return
    workInfos.forEach { workInfo ->
        val mediaId = workInfo.outputData.getLong("DownloadMediaId", -1L)
        // The -1 default means the output has no id, so that item is skipped.
        if (mediaId == -1L) return@forEach
        val local = downloadsById[mediaId]
        // Already completed entries are skipped, so repeated emissions do not post the same update
        // again.
        if (local != null && local.id == mediaId && local.status != DownloadStatusType.Completed) {
            // Prefers the stored record and falls back to the cached entry when none exists.
            val completed = (mediaLocalRepository.getDownloadById(mediaId) ?: local)
                .copy(status = DownloadStatusType.Completed)
            downloadsById[mediaId] = completed
            updateProgressState(completed)
        }
        if (workInfo.state.isFinished) workManager.i()
    }
}
