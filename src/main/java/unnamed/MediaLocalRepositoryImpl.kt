package unnamed

import app.download.DownloadDataSource
import app.download.dao.DownloadDao
import com.garlador.model.media.local.DownloadLocalDataModel
import com.garlador.model.media.local.DownloadStatusType
import com.garlador.model.media.local.DownloadTracksDataModel
import com.garlador.repository.media.UserApi
import com.lanlania.garlador.core.base.BaseRepository
import com.lanlania.garlador.local.sharedPreference.SharedPreferenceManager

/**
 * Local store of downloads. Reads refresh each model's byte total and track labels in place before
 * returning it.
 */
class MediaLocalRepositoryImpl(
    private val downloadDao: DownloadDao,
    private val remoteSource: UserApi,
    sharedPreferenceManager: SharedPreferenceManager
) : BaseRepository(), DownloadDataSource {

    // Stored track labels may hold the literal text "null"; show them as empty instead.
    private fun sanitizeTrackLabels(model: DownloadLocalDataModel) {
        // If the tracks model or its list is null, nothing changes. "NULL" and "Null" are cleared
        // too, because the match ignores case.
        model.tracks?.list?.forEach { track ->
            track.displayLabel = if (track.displayLabel.equals("null", ignoreCase = true)) "" else track.displayLabel
            track.languageCode = if (track.languageCode.equals("null", ignoreCase = true)) "" else track.languageCode
        }
    }

    override suspend fun insertDownload(model: DownloadLocalDataModel) {
        executeAsync { downloadDao.insert(model) }
    }

    override suspend fun updateDownload(model: DownloadLocalDataModel) {
        executeAsync { downloadDao.update(model) }
    }

    override suspend fun getById(downloadId: Long): DownloadLocalDataModel? =
        executeAsync { downloadDao.getById(downloadId) }?.also { model ->
            model.downloadedBytes = model.tracks!!.list.sumOf { it.downloadedBytes }
            sanitizeTrackLabels(model)
        }

    override suspend fun getUserInfo() = execute(remoteSource.getUserInfo())

    override suspend fun getAll(): List<DownloadLocalDataModel> {
        val list = executeAsync { downloadDao.getAll() }
        // Applies the same byte total and label cleanup as getById to every row. A row with no
        // tracks throws.
        list.forEach { model ->
            model.downloadedBytes = model.tracks!!.list.sumOf { it.downloadedBytes }
            sanitizeTrackLabels(model)
        }
        return list
    }

    override suspend fun removeDownload(downloadId: Long) {
        executeAsync { downloadDao.delete(downloadId) }
    }

    override suspend fun updateStatus(downloadId: Long, status: DownloadStatusType) {
        executeAsync { downloadDao.updateStatus(downloadId, status) }
    }

    override suspend fun saveTracks(downloadId: Long, tracks: DownloadTracksDataModel) {
        executeAsync { downloadDao.updateTracks(downloadId, tracks) }
    }

    override suspend fun updateProgress(downloadId: Long, downloadedBytes: Long) {
        executeAsync { downloadDao.updateProgress(downloadId, downloadedBytes) }
    }

    override suspend fun getDownloadedSize(fromTime: Long, toTime: Long): Long =
        executeAsync { downloadDao.getDownloadedSize(fromTime, toTime) }

    override suspend fun getKidsAll(): List<DownloadLocalDataModel> {
        val list = executeAsync { downloadDao.getKidsAll() }
        // Unlike getAll, a row with no tracks is kept and counted as 0 bytes.
        list.forEach { model ->
            model.downloadedBytes = model.tracks?.list?.sumOf { it.downloadedBytes } ?: 0L
            sanitizeTrackLabels(model)
        }
        return list
    }
}
