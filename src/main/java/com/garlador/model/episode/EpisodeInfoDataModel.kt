package com.garlador.model.episode

/**
 * Holds one episode's playback progress, seen flag and like state; only likeState is mutable.
 */
data class EpisodeInfoDataModel(
    val mediaId: Long?,
    val percent: Int?,
    val lastPosition: Long?,
    val duration: Long?,
    var likeState: String?,
    val isSeen: Boolean?
)
