/*
 * Wraps the list of track models held in a download record's tracks field.
 */
package com.garlador.model.media.local

data class DownloadTracksDataModel(
    val list: List<DownloadTrackDataModel>
)
