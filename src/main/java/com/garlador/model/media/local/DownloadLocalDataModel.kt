/*
 * Holds one download record: media details, Long timestamps, byte counts and a status that starts
 * as Idle. It also defines a table name constant and a completion check based on the byte counts.
 */
package com.garlador.model.media.local

data class DownloadLocalDataModel(
    var id: Long? = null,
    var info: DownloadInfoDataModel? = null,
    var imageURL: String? = null,
    var caption: String? = null,
    var firstPlayedAtUTC: Long? = null,
    var createdAtUTC: Long? = null,
    var updatedAtUTC: Long? = null,
    var downloadedAtUTC: Long? = null,
    var totalBytes: Long = 0,
    var quality: Int? = null,
    var duration: Int? = null,
    var tracks: DownloadTracksDataModel? = null,
    var iskid: Int? = null,

    var status: DownloadStatusType = DownloadStatusType.Idle,
    var downloadedBytes: Long = 0,
    var isWaitingNetwork: Boolean? = false
)

const val DOWNLOAD_LOCAL_TABLE_NAME = "tblDownload"

/**
 * Returns true when the two byte counts are equal; both default to 0, so a newly created record
 * reports true.
 */
fun DownloadLocalDataModel.isDownloadCompleted(): Boolean {
    return totalBytes == downloadedBytes
}
