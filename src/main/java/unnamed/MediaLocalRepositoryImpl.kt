/*
 * Stores and reads downloaded media records through the download DAO, and fetches user info from
 * the remote API. Every read path (by id, all, kids) overwrites each returned model's
 * downloadedBytes with the sum of its tracks' bytes. It also blanks track labels and language
 * codes that hold the text "null", changing the models in place. Writes pass straight to the DAO.
 * getLocalDownloadInfo builds on getDownloadById, so its byte figures are that summed track total.
 */
package unnamed

import app.download.DownloadDataSource
import app.download.dao.DownloadDao
import com.garlador.model.media.LocalDownloadInfo
import com.garlador.model.media.local.DownloadLocalDataModel
import com.garlador.model.media.local.DownloadStatusType
import com.garlador.model.media.local.DownloadTracksDataModel
import com.garlador.repository.media.UserApi
import com.lanlania.garlador.utils.extension.percentOf
import com.lanlania.garlador.core.base.BaseRepository
import com.lanlania.garlador.local.sharedPreference.SharedPreferenceManager

class MediaLocalRepositoryImpl(
    val downloadDao: DownloadDao,
    private val remoteSource: UserApi,
    sharedPreferenceManager: SharedPreferenceManager
) : BaseRepository(), DownloadDataSource {

    // Stored track labels may hold the literal text "null"; show them as empty instead.
    private fun sanitizeTrackLabels(model: DownloadLocalDataModel) {
        // A model whose tracks or track list is null is left unchanged. The check ignores case, so
        // "NULL" or "Null" is blanked too.
        model.tracks?.list?.forEach { track ->
            track.displayLabel = if (track.displayLabel.equals("null", ignoreCase = true)) "" else track.displayLabel
            track.languageCode = if (track.languageCode.equals("null", ignoreCase = true)) "" else track.languageCode
        }
    }

    /**
     * Writes go through executeAsync with no post-processing, so labels are stored as given,
     * including any literal "null".
     */
    override suspend fun insertDownload(model: DownloadLocalDataModel) {
        executeAsync { downloadDao.insertDownload(model) }
    }

    override suspend fun updateDownload(model: DownloadLocalDataModel) {
        executeAsync { downloadDao.updateDownload(model) }
    }

    /**
     * If no row is found, the result is null and both steps are skipped. Otherwise tracks with 300
     * and 700 bytes give downloadedBytes of 1000, and null tracks give 0.
     */
    override suspend fun getDownloadById(downloadId: Long): DownloadLocalDataModel? =
        executeAsync { downloadDao.getDownloadById(downloadId) }?.also { model ->
            model.downloadedBytes = model.tracks?.list?.sumOf { it.downloadedBytes } ?: 0L
            sanitizeTrackLabels(model)
        }

    override suspend fun getUserInfo() = execute(remoteSource.getUserInfo())

    override suspend fun getAllDownloads(): List<DownloadLocalDataModel> {
        val list = executeAsync { downloadDao.getAllDownloads() }
        // Applies the same byte total and label cleanup as getById to every row. A row with no
        // tracks counts as 0 bytes.
        list.forEach { model ->
            model.downloadedBytes = model.tracks?.list?.sumOf { it.downloadedBytes } ?: 0L
            sanitizeTrackLabels(model)
        }
        return list
    }

    override suspend fun removeDownload(downloadId: Long) {
        executeAsync { downloadDao.deleteDownload(downloadId) }
    }

    override suspend fun updateStatus(downloadId: Long, status: DownloadStatusType) {
        executeAsync { downloadDao.updateDownloadStatus(downloadId, status) }
    }

    override suspend fun saveTracks(downloadId: Long, tracks: DownloadTracksDataModel) {
        executeAsync { downloadDao.updateDownloadTracks(downloadId, tracks) }
    }

    override suspend fun updateFirstPlayTime(downloadId: Long, playedAt: Long) {
        executeAsync { downloadDao.updateFirstPlayedAt(downloadId, playedAt) }
    }

    /**
     * Any exception thrown inside runCatching is swallowed and reported as -1. Otherwise the DAO's
     * Int result is returned unchanged.
     */
    override suspend fun updateDownloadDate(downloadId: Long, downloadedAt: Long): Int =
        runCatching { executeAsync { downloadDao.updateDownloadDate(downloadId, downloadedAt) } }.getOrDefault(-1)

    override suspend fun getKidsDownloads(): List<DownloadLocalDataModel> {
        val list = executeAsync { downloadDao.getKidsDownloads() }
        // As in getAll, a row with no tracks is kept and counted as 0 bytes.
        list.forEach { model ->
            model.downloadedBytes = model.tracks?.list?.sumOf { it.downloadedBytes } ?: 0L
            sanitizeTrackLabels(model)
        }
        return list
    }

    override suspend fun getLocalDownloadInfo(mediaId: Long): LocalDownloadInfo? =
        getDownloadById(mediaId)?.let {
            // The mediaId is looked up as a download id. The percentage uses the summed
            // downloadedBytes against the record's totalBytes. A missing record gives null rather
            // than an empty info.
            LocalDownloadInfo(it.status, it.downloadedBytes.percentOf(it.totalBytes), it.totalBytes, it.downloadedBytes)
        }
}
