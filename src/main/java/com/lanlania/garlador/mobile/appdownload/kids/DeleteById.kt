package com.lanlania.garlador.mobile.appdownload.kids

import android.content.Context
import androidx.work.impl.utils.e_2
import files.deleteDownloadedMedia

suspend fun deleteById(
        model: DownloadListKidsViewModel,
        mediaId: Long,
        context: Context,
    ) {
        // Any failure in removal, file deletion or reload lands in errorMessage instead of
        // propagating.
        try {
            try {
                e_2.d(model.workManager, "MEDIA_$mediaId")
            } catch (ex: Exception) {
                // a failed work cancellation does not stop the deletion
            }
            model.mediaLocalRepository.removeDownload(mediaId)
            context.deleteDownloadedMedia(mediaId)
            // The reloaded downloads feed both deleteResult and onDownloadsLoaded.
            model.deleteResult.value = model.mediaLocalRepository.clearDownloads().also {
                model.onDownloadsLoaded(it)
            }

        } catch (ex: Exception) {
            model.errorMessage.value = ex.message
        }
    }
