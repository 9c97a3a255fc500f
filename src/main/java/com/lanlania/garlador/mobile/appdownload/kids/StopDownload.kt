/*
 * Cancels a media item's tagged work, resets its status to Idle and refreshes the kids download
 * list. Any failure in the reset or refresh is reported through errorLiveData.
 */
package com.lanlania.garlador.mobile.appdownload.kids

import com.garlador.model.media.local.DownloadStatusType

internal suspend fun DownloadListKidsViewModel.stopDownload(mediaId: Long) {
    try {
        // Cancel failures are ignored so the status reset and list refresh still run.
        try {
            workManager.cancelAllWorkByTag("MEDIA_${mediaId}")
        } catch (_: Exception) {
        }
        mediaLocalRepository.updateStatus(mediaId, DownloadStatusType.Idle)
        downloadsLiveData.value = mediaLocalRepository.getKidsDownloads().also {
            updateDownloadItems(it)
        }
    } catch (ex: Exception) {
        errorLiveData.value = ex.message
    }
}
