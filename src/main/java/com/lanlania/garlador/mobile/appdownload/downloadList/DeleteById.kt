package com.lanlania.garlador.mobile.appdownload.downloadList

import android.content.Context
import androidx.work.impl.utils.e_2
import app.media.utils.AppHelpers
import kotlinx.coroutines.launch

internal fun DownloadListViewModel.deleteById(mediaId: Long, context: Context) {
    coroutineScope.launch {
        // Any failure while removing, deleting files or reloading is posted to errorLiveData
        // instead of escaping the coroutine.
        try {
            // Kept separate so a failed cancel still lets the record and cached files be removed.
            try {
                e_2.d(workManager, "MEDIA_$mediaId")
            } catch (e: Exception) {
                // Cancelling the download work is best effort.
            }
            mediaLocalRepository.removeDownload(mediaId)
            AppHelpers.deleteCachedFiles(
                context,
                mediaId
            )
            val downloadingList = mediaLocalRepository.getPendingDownloads()
            updateDownloadList(downloadingList)
            downloadsLiveData.value = downloadingList
        } catch (e: Exception) {
            errorLiveData.value = e.message
        }
    }
}
