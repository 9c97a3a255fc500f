/*
 * Reacts to player events for VideoPlayerViewModel. Device volume changes are passed on to the
 * view model. A playback error either restarts the ad media controller's player or reports and
 * ends the current ad, and it is logged either way. The retry count lives on the view model and
 * persists across errors. Most other callbacks are empty overrides.
 */
package com.lanlania.garlador.mobile.videoPlayer.view_model_helper

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;

import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel;
import com.lanlania.garlador.utils.advertisement.model.common.AdTracking;

import app.logging2.CompositeLogger;
import kotlinx.coroutines.flow.update;

class VideoPlayerListener(
    private val viewModel: VideoPlayerViewModel
) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
    }

    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onPlayerError(error: PlaybackException) {
        // Retry a limited number of times when the decoder fails to initialise
        if (error.errorCode == PlaybackException.ERROR_CODE_DECODER_INIT_FAILED
            && viewModel.retryErrorCount <= 5
        ) {
            // With the `<= 5` check, counts 0 through 5 pass, which allows up to six retries;
            // nothing here resets the count.
            viewModel.retryErrorCount++

            viewModel.adMediaController.player?.prepare()

            viewModel.adMediaController.player?.play()
        } else {
            // Otherwise report the ad error and stop ad playback
            val ads = viewModel.adHelper.currentCreative
            // Tracking events are sent and the ad is finished only when a creative is current;
            // otherwise the error is only logged.
            if (ads != null) {
                viewModel.adHelper.adLogger.apply {
                    sendAdCreativeTrackingEvent(AdTracking.TrackingEvent.error)
                    sentAdGlobalVastTrackingEvent(AdTracking.TrackingEvent.error)
                }
                viewModel.finishCurrentAd()
            }
        }

        // Logging runs for every error, retried or not, and the message shows the count after any
        // increment.
        val logger = CompositeLogger.getInstance()
        try {
            CompositeLogger.getInstance().logException(
                "fun initAndStartAdPlayer : onPlayerError, movieId : ${viewModel.playerState.mediaId}, current media type : ${viewModel.playerState.movieType}, retryCountAdPrepare : ${viewModel.retryErrorCount} ",
                error
            )
        } catch (e: Exception) {
            // If the first logging attempt throws, the same logger is used again to report that
            // failure.
            logger.logException("fun : tryWithReport - exception for report send exception log", e)
        }
    }

    override fun onPositionDiscontinuity(reason: Int) {
    }

    override fun onTracksChanged(tracks: Tracks) {
    }

    override fun onVolumeChanged(volume: Float) {
    }
    override fun onAudioSessionIdChanged(audioSessionId: Int) {
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        super.onVideoSizeChanged(videoSize)
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
        // This is the only callback here that passes state on to the view model.
        viewModel.updateDeviceVolume(volume, muted)
    }
}
