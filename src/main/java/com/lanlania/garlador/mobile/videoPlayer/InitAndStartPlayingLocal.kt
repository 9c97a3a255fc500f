package com.lanlania.garlador.mobile.videoPlayer

import app.player.quality.PlayerQualityState

@Suppress("all")
suspend fun VideoPlayerViewModel.initAndStartPlayingLocal(sourceFactory: PlayerQualityState, mediaId: Long) {
    val result = localVideoHelper.getLocalUiModel(sourceFactory,mediaId)
    // Playback starts only after the local UI model for mediaId is built.
    playLocalMedia(result)
}
