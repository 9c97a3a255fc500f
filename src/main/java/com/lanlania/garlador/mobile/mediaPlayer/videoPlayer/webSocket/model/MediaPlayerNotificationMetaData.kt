package com.lanlania.garlador.mobile.mediaPlayer.videoPlayer.webSocket.model

import com.lanlania.garlador.common.core.base.NoObfuscate

/**
 * Position, Duration and LastPosition all default to -1; Duration is a Double, while the two
 * positions are Long.
 */
data class MediaPlayerNotificationMetaData(
    var EntityId: String = "",
    var EntityName: String = "Post",
    var Position: Long = -1,
    var Duration: Double = -1.0,
    var LastPosition: Long = -1,
    var URL: String = "http://video.example"
) : NoObfuscate()
