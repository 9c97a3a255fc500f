/*
 * Declares suspend operations on a local store of downloaded media, keyed by mediaId: insert,
 * lookup, status and timestamp updates, track saving and removal, plus lookups for user info and
 * per-media download info. Every member is a suspend function, so callers must run inside a
 * coroutine.
 */
package app.download

import com.garlador.model.APIResult
import com.garlador.model.media.LocalDownloadInfo
import com.garlador.model.media.local.DownloadLocalDataModel
import com.garlador.model.media.local.DownloadStatusType
import com.garlador.model.media.local.DownloadTracksDataModel
import com.garlador.model.user.UserDataModel

interface DownloadDataSource {
    suspend fun insertDownload(download: DownloadLocalDataModel)
    /**
     * The nullable return lets a lookup report that no download exists for the id.
     */
    suspend fun getDownloadById(mediaId: Long): DownloadLocalDataModel?
    suspend fun getAllDownloads(): List<DownloadLocalDataModel>
    suspend fun getKidsDownloads(): List<DownloadLocalDataModel>
    suspend fun updateStatus(mediaId: Long, status: DownloadStatusType)
    suspend fun updateFirstPlayTime(mediaId: Long, playedAt: Long)
    suspend fun updateDownload(download: DownloadLocalDataModel)
    suspend fun saveTracks(mediaId: Long, tracks: DownloadTracksDataModel)
    suspend fun removeDownload(mediaId: Long)
    suspend fun getUserInfo(): APIResult<UserDataModel?>
    /**
     * Returns the number of rows changed, -1 when the store could not be written.
     */
    suspend fun updateDownloadDate(mediaId: Long, downloadedAt: Long): Int
    suspend fun getLocalDownloadInfo(mediaId: Long): LocalDownloadInfo?
}
