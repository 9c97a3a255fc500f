/*
 * Describes one track of a download, with its own URL, saved name, byte counts and status.
 */
package com.garlador.model.media.local

data class DownloadTrackDataModel(
    val id: String,
    val type: DownloadTrackType,
    var url: String,
    var savedName: String,
    var downloadedBytes: Long,
    var totalBytes: Long,
    var status: DownloadStatusType,
    val caption: String,
    val default: Boolean,
    var languageCode: String,
    var displayLabel: String
)
