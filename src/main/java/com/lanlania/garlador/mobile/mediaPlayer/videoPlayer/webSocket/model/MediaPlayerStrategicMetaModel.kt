package com.lanlania.garlador.mobile.mediaPlayer.videoPlayer.webSocket.model

import com.lanlania.garlador.common.core.base.NoObfuscate

/**
 * Every field defaults to an empty string except ApplicationId, which defaults to "MediaApp".
 */
data class MediaPlayerStrategicMetaModel(
    var ChannelName: String = "",
    var TrackName: String = "",
    var URL: String = "",
    var ApplicationId: String = "MediaApp",
    var ProviderName: String = "",
    var Text: String = "",
) : NoObfuscate()
