package com.lanlania.garlador.mobile.appdownload.downloadList

import com.garlador.model.media.local.DownloadStatusType

internal suspend fun DownloadListViewModel.stopDownload(mediaId: Long) {
    try {
        // The work name must match the one the download was enqueued under.
        try {
            workManager.cancelUniqueWork(
                "MEDIA_${mediaId}"
            )
        } catch (e: Exception) {
            // Cancelling the scheduled work is best-effort
        }

        // Runs even if cancelling fails.
        mediaLocalRepository.updateStatus(mediaId, DownloadStatusType.Idle)
        // Read after the status change so the list reflects it.
        val list = mediaLocalRepository.getPendingDownloads()
        updateDownloadList(list)
        _downloads.value = list
    } catch (ex: Exception) {
        // Any repository failure surfaces only as this message.
        _errorMessage.value = ex.message
    }
}
