/*
 * Marks the media's link as expired in the local repository, then reloads the pending downloads,
 * passes them to processPendingDownloads and publishes them to downloadsLiveData. If any step
 * throws, the exception message goes to errorMessage instead.
 */
package com.lanlania.garlador.mobile.appdownload.kids

import androidx.lifecycle.viewModelScope
import com.garlador.model.media.local.DownloadStatusType
import kotlinx.coroutines.launch

internal fun DownloadListKidsViewModel.applyLinkExpireStatus(mediaId: Long) {
    viewModelScope.launch {
        try {
            mediaLocalRepository.updateStatus(mediaId, DownloadStatusType.DownloadLinkExpire)
            downloadsLiveData.value = mediaLocalRepository.getPendingDownloads().also {
                processPendingDownloads(it)
            }
        } catch (e: Exception) {
            errorMessage.value = e.message
        }
    }
}
