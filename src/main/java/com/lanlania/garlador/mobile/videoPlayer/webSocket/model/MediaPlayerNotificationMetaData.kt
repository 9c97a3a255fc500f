/*
 * Holds playback notification metadata; numeric fields default to -1, and the entity name defaults
 * to "Post".
 */
package com.lanlania.garlador.mobile.videoPlayer.webSocket.model

import com.lanlania.garlador.common.core.base.NoObfuscate

data class MediaPlayerNotificationMetaData(
    var EntityId: String = "",
    var EntityName: String = "Post",
    var Position: Long = -1L,
    var Duration: Double = -1.0,
    var LastPosition: Long = -1L,
    var URL: String = "http://tv.streamco.example"


) : NoObfuscate()
