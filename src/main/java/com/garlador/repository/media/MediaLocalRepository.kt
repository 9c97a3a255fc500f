/*
 * Wraps DownloadDao for stored download records, sending each DAO call through runInBackground,
 * and adds a user-info fetch via MediaUserApi with saving into UserDataKeeper. The readers getAll,
 * getById and getKidsAll post-process every loaded MediaItem. Its downloadedBytes is recomputed as
 * the sum of its tracks' downloadedBytes, and track labels and language codes reading "null" are
 * blanked. Writers hand items and ids straight to the DAO.
 */
package com.garlador.repository.media

import com.garlador.model.APIResult
import com.garlador.model.user.UserDataModel
import com.lanlania.garlador.common.repository.media.type.DownloadStatusType
import com.lanlania.garlador.core.base.BaseRepository
import com.lanlania.garlador.userkeeper.UserDataKeeper
import downloaddb.DownloadDao
import downloadmodel.MediaItem
import downloadmodel.Tracks

class MediaLocalRepository(
    private val downloadDao: DownloadDao,
    private val userApi: MediaUserApi,
) : BaseRepository() {

    // Replaces the literal text "null" in track labels and language codes with an empty string
    private fun sanitizeTrackLabels(mediaItem: MediaItem) {
        // Changes the item in place. A null tracks or list skips it, and the case-insensitive
        // match also clears "NULL".
        mediaItem.tracks?.list?.forEach { track ->
            track.displayLabel =
                if (track.displayLabel.equals("null", ignoreCase = true)) ""
                else track.displayLabel

            track.languageCode =
                if (track.languageCode.equals("null", ignoreCase = true)) ""
                else track.languageCode
        }
    }

    /**
     * The item is stored as given; the byte total and label cleanup happen only on reads.
     */
    suspend fun insert(mediaItem: MediaItem) {
        runInBackground { downloadDao.insert(mediaItem) }
    }

    suspend fun update(mediaItem: MediaItem) {
        runInBackground {
            downloadDao.update(mediaItem)
        }
    }

    suspend fun updateTracks(id: Long, tracks: Tracks) {
        runInBackground { downloadDao.updateTracks(id, tracks) }
    }

    suspend fun getAll(): List<MediaItem> {
        // The sums and cleanup run after runInBackground returns, changing the DAO's objects
        // before the list is handed back.
        val allMedia = runInBackground { downloadDao.getAll() }
        allMedia.forEach {
            // downloadedBytes is the sum over tracks, e.g. 300 + 200 gives 500; a stored item
            // with no tracks gets zero.
            it.downloadedBytes = it.tracks?.list?.sumOf { list -> list.downloadedBytes } ?: 0

            sanitizeTrackLabels(it)
        }
        return allMedia
    }

    suspend fun getById(id: Long) : MediaItem? {
        val item = runInBackground { downloadDao.getById(id) }
        if (item != null) {
            // Same total as getAll, and likewise zero when tracks are null.
            item.downloadedBytes = item.tracks?.list?.sumOf { list -> list.downloadedBytes } ?: 0

            sanitizeTrackLabels(item)
        }
        return item
    }

    /**
     * Applies the same per-item total and label cleanup as getAll, but to the DAO's kids set.
     */
    suspend fun getKidsAll(): List<MediaItem> {
        val kidsMedia = runInBackground { downloadDao.getKidsAll() }
        kidsMedia.forEach { item ->
            item.downloadedBytes = item.tracks?.list?.sumOf {
                list -> list.downloadedBytes
            } ?: 0
            sanitizeTrackLabels(item)
        }
        return kidsMedia
    }

    suspend fun deleteById(id: Long) {
        runInBackground { downloadDao.delete(id) }
    }

    suspend fun updateFirstPlayTime(id: Long, time: Long) {
        runInBackground { downloadDao.updateFirstPlayTime(id, time) }
    }

    /**
     * Only this method uses userApi; the result is not stored until saveUserInfo is called with
     * it.
     */
    suspend fun getUserInfo(): APIResult<UserDataModel> = handleResponse(userApi.getUserInfo())

    /**
     * Returns whatever the DAO call returns, because the expression body declares no type.
     */
    suspend fun resetDownloadDate(id: Long, downloadDate: Long) =
        runInBackground { downloadDao.resetDownloadDate(id, downloadDate) }

    fun saveUserInfo(userInfo: UserDataModel) {
        UserDataKeeper.saveUserInfo(userInfo)
    }

    /**
     * The status goes straight to the DAO by id; no item is loaded first.
     */
    suspend fun updateStatusById(id: Long, statusType: DownloadStatusType) {
        runInBackground {
            downloadDao.updateStatusById(id, statusType)
        }
    }
}
