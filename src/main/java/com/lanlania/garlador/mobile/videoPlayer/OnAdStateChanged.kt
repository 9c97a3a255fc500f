/*
 * Connects the analytics web socket when an ad starts and cancels its job when it stops, then sets
 * ad playback to match.
 */
package com.lanlania.garlador.mobile.videoPlayer

internal suspend fun VideoPlayerViewModel.onAdStateChanged(adIsPlaying: Boolean) {

    if (adIsPlaying) {
        videoAnalyticLogger.connectWebSocket()
    } else {
        videoAnalyticLogger.webSocket?.let { client ->
            client.job?.cancel(null)
            client.job = null
        }
    }

    adMediaController.player?.playWhenReady = adIsPlaying
}
