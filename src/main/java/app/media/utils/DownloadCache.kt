package app.media.utils

import android.content.Context
import java.io.File

/**
 * The files a download leaves on the device: the media's files under the app's external files
 * folder (one folder per media id) and any database-side files named after it.
 */
object DownloadCache {

    @JvmStatic
    fun deleteCachedFiles(context: Context, mediaId: Long) {
        // Both cleanups are best effort; any failure is ignored.
        try {
            val dirPath = context.getDatabasePath("ApplicationDB.db").parent!!
            File(dirPath).listFiles()?.forEach { file ->
                if (file.name.startsWith("${mediaId}_")) {
                    file.delete()
                }
            }
        } catch (e: Exception) {
        }
        try {
            val dir = File("${context.getExternalFilesDir(null)!!.absolutePath}/$mediaId")
            if (dir.exists()) {
                // Bottom-up order empties each directory before deleting it.
                dir.walkBottomUp().forEach { it.delete() }
            }
        } catch (e: Exception) {
        }
    }
}
