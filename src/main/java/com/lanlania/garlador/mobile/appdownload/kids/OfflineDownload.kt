/*
 * Marks a media item's stored download status as NO_INTERNET in the local repository.
 */
package com.lanlania.garlador.mobile.appdownload.kids

import com.garlador.model.media.local.DownloadStatusType

internal suspend fun DownloadListKidsViewModel.offlineDownload(mediaId: Long) {
    mediaLocalRepository.updateStatus(mediaId, DownloadStatusType.NO_INTERNET)
}
