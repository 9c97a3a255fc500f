package com.garlador.model.media

/**
 * The position reached in a media, sent to watch/histories.
 */
data class WatchHistoryRequestModel(
    val mediaId: Long,
    val position: Long,
    val duration: Long? = null,
)
