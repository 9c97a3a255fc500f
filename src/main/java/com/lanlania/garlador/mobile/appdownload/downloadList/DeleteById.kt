package com.lanlania.garlador.mobile.appdownload.downloadList

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.media.utils.DownloadCache
import kotlinx.coroutines.launch

internal fun DownloadListViewModel.deleteById(mediaId: Long, context: Context) {
    viewModelScope.launch {
        // Any failure while removing, deleting files or reloading is posted to errorMessage
        // instead of escaping the coroutine.
        try {
            // Kept separate so a failed cancel still lets the record and cached files be removed.
            try {
                workManager.cancelAllWorkByTag("MEDIA_$mediaId")
            } catch (e: Exception) {
                // Cancelling the download work is best effort.
            }
            mediaLocalRepository.removeDownload(mediaId)
            DownloadCache.deleteCachedFiles(
                context,
                mediaId
            )
            val downloadingList = mediaLocalRepository.getAllDownloads()
            updateDownloadState(downloadingList)
            downloadList.value = downloadingList
        } catch (e: Exception) {
            errorMessage.value = e.message
        }
    }
}
