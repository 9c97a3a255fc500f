/*
 * Loads one stored download and publishes its status, bytes and percent progress to
 * localDownloadInfo.
 */
package com.lanlania.garlador.mobile.appdownload.downloadList

import app.util2.CompatUtils
import com.garlador.model.media.LocalDownloadInfo
import kotlinx.coroutines.launch

internal fun DownloadListViewModel.getDownloadMediaByID(mediaId: Long?) {
    coroutineScope.launch {
        // A null id returns without doing anything.
        mediaId ?: return@launch
        val _downloadMedia = mediaLocalRepository.getDownloadById(mediaId)
        // When no record exists, the previous value is left as it was.
        _downloadMedia?.let {
            localDownloadInfo.value = LocalDownloadInfo(
                status = it.status,
                progress = CompatUtils.toPercent(it.downloadedBytes, it.totalBytes),
                downloadedBytes = it.downloadedBytes,
                totalBytes = it.totalBytes
            )
        }
    }
}
