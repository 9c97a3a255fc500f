package com.lanlania.garlador.mobile.videoPlayer.model

import java.io.Serializable

/** Initialization strategy for the player UI. */
internal sealed class VideoPlayerStrategies : Serializable {
    /** Do not initialize any media. */
    object None : VideoPlayerStrategies()

    /** Start playing a movie associated with [id], from the [startTime] position. */
    data class StartMovie(
        val id: Long,
        val startTime: Long = 0L
    ) : VideoPlayerStrategies()

    /** Start playing a trailer associated with [mp4Url]. */
    data class StartTrailer(
        val mp4Url: String
    ) : VideoPlayerStrategies()
}
