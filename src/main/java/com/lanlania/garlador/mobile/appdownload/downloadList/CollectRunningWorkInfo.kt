/*
 * Watches running WorkManager jobs and copies the progress each one reports into the cached
 * download with the same media id. Each progress payload gives a media id, a downloaded byte count
 * and a network flag. The cached entry gets a new status, progress and network-error flag, is
 * stored back in downloadsById, and is pushed to the progress state.
 */
package com.lanlania.garlador.mobile.appdownload.downloadList

import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import com.garlador.model.media.local.DownloadStatusType
import com.garlador.model.media.local.isDownloadCompleted
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun DownloadListViewModel.collectRunningWorkInfo(runningWorkInfo: Flow<List<WorkInfo>?>) {
    viewModelScope.launch {
        runningWorkInfo.collectLatest { workInfos ->
            workInfos?.forEach { workInfo ->
                val mediaId = workInfo.progress.getLong("DownloadMediaId", -1L)
                val downloadedBytes = workInfo.progress.getLong("DownloadedBytes", -1L)
                // The flag is read raw from the map, so a missing or non-Boolean value counts as
                // false.
                val networkState = workInfo.progress.keyValueMap["NetworkStatus"] as? Boolean ?: false

                if (mediaId == -1L || downloadedBytes == -1L) return@forEach

                val cached = downloadsById[mediaId]
                // Only media already cached are updated, and progress for an unknown id is
                // dropped.
                if (cached == null || cached.id != mediaId) return@forEach

                if (networkState) {
                    offlineDownload(mediaId)
                }

                // A true network flag wins over completion, so a completed entry with the flag set
                // still becomes NO_INTERNET.
                val newStatus = when {
                    networkState -> DownloadStatusType.NO_INTERNET
                    cached.isDownloadCompleted() -> DownloadStatusType.Completed
                    else -> DownloadStatusType.InProgress
                }

                // Completed downloads are re-read from local storage before updating.
                val updated = if (cached.isDownloadCompleted()) {
                    mediaLocalRepository.getDownloadById(mediaId) ?: cached
                } else cached

                // downloadProgress takes the raw byte count reported by the worker.
                val resultMedia = updated.copy(
                    status = newStatus,
                    downloadProgress = downloadedBytes,
                    showNetworkError = networkState
                )

                downloadsById[mediaId] = resultMedia
                updateProgressState(resultMedia)
            }
        }
    }
}
