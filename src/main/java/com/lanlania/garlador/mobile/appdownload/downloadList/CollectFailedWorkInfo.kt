/*
 * Watches failed WorkManager jobs and handles each failure reported in a job's output data, keyed
 * by media id. An expired link is saved as DownloadLinkExpire, and the pending list is reloaded
 * into both the list state and downloadsLiveData. Any other failure marks the cached entry Failed,
 * pushes it to the progress state and cancels that media's unique work.
 */
package com.lanlania.garlador.mobile.appdownload.downloadList

import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import com.garlador.model.media.local.DownloadStatusType
import com.lanlania.garlador.mobile.appdownload.downloadWorker.DownloadFailureType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun DownloadListViewModel.collectFailedWorkInfo(failedWorkInfo: Flow<List<WorkInfo>?>) {
    viewModelScope.launch {
        failedWorkInfo.collectLatest { workInfos ->
            workInfos ?: return@collectLatest
            workInfos.forEach { workInfo ->
                val mediaId = workInfo.outputData.getLong("DownloadMediaId", -1L)
                val failureType = workInfo.outputData.getString("DownloadFailureType")
                // Jobs whose output has no media id are skipped, since -1 is the default returned
                // when the key is absent.
                if (mediaId == -1L) return@forEach

                if (failureType == DownloadFailureType.LinkExpired.value) {
                    // The suspend repository calls run in their own coroutine, and an exception is
                    // shown through errorMessage2 instead of ending the collector.
                    viewModelScope.launch {
                        try {
                            mediaLocalRepository.updateStatus(mediaId, DownloadStatusType.DownloadLinkExpire)
                            val expiredList = mediaLocalRepository.getPendingDownloads()
                            updateDownloadList(expiredList)
                            downloadsLiveData.value = expiredList
                        } catch (ex: Exception) {
                            errorMessage2.value = ex.message
                        }
                    }
                } else {
                    downloadsById[mediaId]?.let { cached ->
                        val updated =
                            if (cached.id == mediaId) cached.copy(status = DownloadStatusType.Failed) else cached
                        downloadsById[mediaId] = updated
                        updateProgressState(updated)
                    }
                    // The unique work name is MEDIA_ followed by the id, for example MEDIA_42.
                    // pruneWork runs only when this job has already finished.
                    val workName = "MEDIA_$mediaId"
                    workManager.cancelUniqueWork(workName)
                    if (workInfo.state.isFinished) workManager.pruneWork()
                }
            }
        }
    }
}
