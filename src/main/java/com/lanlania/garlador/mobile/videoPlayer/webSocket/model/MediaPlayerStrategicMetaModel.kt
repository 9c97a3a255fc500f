/*
 * Holds channel, track, URL, provider and text metadata; every string defaults to empty except
 * ApplicationId.
 */
package com.lanlania.garlador.mobile.videoPlayer.webSocket.model

import com.lanlania.garlador.common.core.base.NoObfuscate

data class MediaPlayerStrategicMetaModel(

    var ChannelName: String = "",
    var TrackName: String = "",
    var URL: String = "",
    var ApplicationId: String = "StreamCo",
    var ProviderName: String = "",
    var Text: String = ""

) : NoObfuscate()
