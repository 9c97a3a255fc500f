package com.garlador.model.media

/**
 * The position reached in a media, sent to watch/histories (times in seconds), with what the
 * player knows of the media.
 */
data class WatchHistoryRequestModel @JvmOverloads constructor(
    val mediaId: Long,
    val position: Long,
    val duration: Long? = null,
    val mediaType: String? = null,
    val movieEndTime: Long? = null,
    val percent: Int? = null,
    val caption: String? = null,
    val watchHistoryId: String? = null,
    val seasonId: Long? = null,
    val seriesId: Long? = null,
    val seasonOrderId: Long? = null,
    val orderId: Long? = null,
)
