/*
 * Declares the storage operations for download records: listing, inserting, reading by id,
 * updating whole records or single fields such as status, tracks and timestamps, and deleting.
 * Callers of getDownloadById must handle a null result.
 */
package app.download.dao

import com.garlador.model.media.local.DownloadLocalDataModel
import com.garlador.model.media.local.DownloadStatusType
import com.garlador.model.media.local.DownloadTracksDataModel

interface DownloadDao {
    fun getAllDownloads(): ArrayList<DownloadLocalDataModel>

    fun insertDownload(download: DownloadLocalDataModel)

    fun updateFirstPlayedAt(id: Long, playedAt: Long)

    fun updateDownload(download: DownloadLocalDataModel)

    fun getDownloadById(id: Long): DownloadLocalDataModel?

    fun updateDownloadDate(id: Long, downloadedAt: Long): Int

    fun deleteDownload(id: Long)

    fun getKidsDownloads(): ArrayList<DownloadLocalDataModel>

    fun updateDownloadStatus(id: Long, status: DownloadStatusType)

    fun updateDownloadTracks(id: Long, tracks: DownloadTracksDataModel?)
}
