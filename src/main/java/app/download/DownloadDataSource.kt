package app.download

import com.garlador.model.media.local.DownloadLocalDataModel
import com.garlador.model.media.local.DownloadStatusType
import com.garlador.model.media.local.DownloadTracksDataModel

/**
 * Every call suspends, so callers need a coroutine. Stored downloads are addressed by mediaId
 * throughout.
 */
interface DownloadDataSource {
    suspend fun insertDownload(download: DownloadLocalDataModel)
    /**
     * Callers must handle a mediaId that has no stored download.
     */
    suspend fun getDownloadById(mediaId: Long): DownloadLocalDataModel?
    suspend fun getAllDownloads(): List<DownloadLocalDataModel>
    suspend fun getPendingDownloads(): List<DownloadLocalDataModel>
    suspend fun updateStatus(mediaId: Long, status: DownloadStatusType)
    suspend fun updateProgress(mediaId: Long, downloadedSize: Long)
    suspend fun updateDownload(download: DownloadLocalDataModel)
    suspend fun saveTracks(mediaId: Long, tracks: DownloadTracksDataModel)
    suspend fun removeDownload(mediaId: Long)
    suspend fun clearDownloads()
    suspend fun getDownloadedSize(baseSize: Long, addedSize: Long): Long
}
