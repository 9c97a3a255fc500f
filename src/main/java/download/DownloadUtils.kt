package download

import android.content.Context
import android.os.StatFs
import storage.DownloadRequest

object DownloadUtils {

    /**
     * Reads the size and free space of the storage that holds the app's download folder.
     */
    fun getDownloadRequest(context: Context): DownloadRequest {
        val dir = context.getExternalFilesDir(null) ?: context.filesDir
        return try {
            val stat = StatFs(dir.path)
            DownloadRequest(stat.totalBytes, stat.availableBytes)
        } catch (e: IllegalArgumentException) {
            DownloadRequest(0L, 0L)
        }
    }
}

/** The size and free space of the storage that holds the downloads (see [DownloadUtils.getDownloadRequest]). */
fun getStorageStats(context: Context): DownloadRequest = DownloadUtils.getDownloadRequest(context)
