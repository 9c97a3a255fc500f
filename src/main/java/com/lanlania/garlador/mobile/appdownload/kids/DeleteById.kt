package com.lanlania.garlador.mobile.appdownload.kids

import android.content.Context
import app.media.utils.DownloadCache

suspend fun deleteById(
        model: DownloadListKidsViewModel,
        mediaId: Long,
        context: Context,
    ) {
        // Any failure in removal, file deletion or reload lands in errorLiveData instead of
        // propagating.
        try {
            try {
                model.workManager.cancelAllWorkByTag("MEDIA_$mediaId")
            } catch (ex: Exception) {
                // a failed work cancellation does not stop the deletion
            }
            model.mediaLocalRepository.removeDownload(mediaId)
            DownloadCache.deleteCachedFiles(context, mediaId)
            // The reloaded kids downloads feed both downloadsLiveData and updateDownloadItems.
            model.downloadsLiveData.value = model.mediaLocalRepository.getKidsDownloads().also {
                model.updateDownloadItems(it)
            }

        } catch (ex: Exception) {
            model.errorLiveData.value = ex.message
        }
    }
