/*
 * Sets the stored download status of the given media to NO_INTERNET in the local repository.
 */
package com.lanlania.garlador.mobile.appdownload.downloadList

import com.garlador.model.media.local.DownloadStatusType

internal suspend fun DownloadListViewModel.offlineDownload(mediaId: Long) {
    val model = mediaId
    mediaLocalRepository.updateStatus(
        model,
        DownloadStatusType.NO_INTERNET
    )
}
