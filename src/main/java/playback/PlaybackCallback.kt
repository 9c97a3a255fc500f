/*
 * Declares the events a player reports to its listener: readiness, buffering, loaded ads, errors,
 * subtitle and track choices, state changes, progress, and start, pause, skip, retry and end.
 */
package playback

import admodel.AdModel
import player.model.TimeEventModel

/**
 * Interface to notify about player events.
 */
interface PlaybackCallback {
    fun onReady()

    fun onBuffering()

    fun onAdLoaded(adBreak : AdModel)

    fun onError()

    fun onSubtitleSelected(
        trackEvent: TimeEventModel
    )

    fun onTrackSelected(trackEvent: TimeEventModel)

    fun onPlaybackEvent(playbackState: Int)

    fun onProgress(position: Long)

    fun onStart()

    fun onPause()

    fun onSkip()

    fun onRetry()

    fun onEnd()

}
