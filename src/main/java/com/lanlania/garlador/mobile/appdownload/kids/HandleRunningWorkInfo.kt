/*
 * Applies progress reports from running download jobs to mutableDownloadsFlow. Each WorkInfo whose
 * progress carries both a media id and a byte count updates the matching item's status, byte count
 * and network flag. The updated item is saved through updateDownloadItem, and the whole list is
 * re-emitted.
 */
package com.lanlania.garlador.mobile.appdownload.kids

import androidx.work.WorkInfo
import com.garlador.model.media.local.DownloadStatusType
import com.garlador.model.media.local.isDownloadCompleted

@Suppress("LocalVariableName")
internal suspend fun DownloadListKidsViewModel.handleRunningWorkInfo(workInfos: List<WorkInfo>?) {
    workInfos?.forEach { workInfo ->
        val mediaId = workInfo.progress.getLong("DownloadMediaId", -1)
        val downloadedBytes = workInfo.progress.getLong("DownloadedBytes", -1)
        val networkStatus = workInfo.progress.getBoolean("NetworkStatus", false)
        // Both values default to -1 when absent, so a report missing either one is ignored.
        if (mediaId != -1L && downloadedBytes != -1L) {
            val updatedList = mutableDownloadsFlow.value.map {
                if (it.id == mediaId) {
                    if (networkStatus) {
                        offlineDownload(mediaId)
                    }
                    // The network flag is checked first, so a completed item with the flag set
                    // still shows NO_INTERNET.
                    val _status = when {
                        networkStatus -> DownloadStatusType.NO_INTERNET
                        it.isDownloadCompleted() -> DownloadStatusType.Completed
                        else -> DownloadStatusType.InProgress
                    }
                    // A completed download is refreshed from the local repository when it is still stored there
                    val _data = if (it.isDownloadCompleted()) {
                        mediaLocalRepository.getDownloadById(mediaId) ?: it
                    } else {
                        it
                    }
                    _data.copy(
                        status = _status,
                        downloadedBytes = downloadedBytes,
                        networkStatus = networkStatus
                    ).also { updated ->
                        updateDownloadItem(updated)
                    }
                } else {
                    it
                }
            }
            // Each qualifying WorkInfo emits its own list, so one batch can cause several
            // emissions.
            mutableDownloadsFlow.emit(updatedList)
        }
    }
}
