package com.lanlania.garlador.mobile.appdownload.downloadList

import com.garlador.model.media.local.DownloadStatusType

internal suspend fun DownloadListViewModel.stopDownload(mediaId: Long) {
    try {
        // The tag must match the one the download was enqueued under.
        try {
            workManager.cancelAllWorkByTag(
                "MEDIA_${mediaId}"
            )
        } catch (e: Exception) {
            // Cancelling the scheduled work is best-effort
        }

        // Runs even if cancelling fails.
        mediaLocalRepository.updateStatus(mediaId, DownloadStatusType.Idle)
        // Read after the status change so the list reflects it.
        val list = mediaLocalRepository.getAllDownloads()
        updateDownloadState(list)
        downloadList.value = list
    } catch (ex: Exception) {
        // Any repository failure surfaces only as this message.
        errorMessage.value = ex.message
    }
}
