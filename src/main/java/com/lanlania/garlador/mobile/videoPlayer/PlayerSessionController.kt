package com.lanlania.garlador.mobile.videoPlayer

import androidx.media3.exoplayer.E_2
import androidx.media3.exoplayer.source.a_2
import androidx.media3.ui.PlayerView
import castcontext.CastContextHolder
import player.cast.CastPlayerBridge
import kotlinx.coroutines.flow.update
import player.model.PlaybackUiModel
import preferences.SharedPreferenceWriter

/**
 * Connects cast player callbacks to the activity's view model state.
 */
class PlayerSessionController(
    castContext: CastContextHolder,
    exoPlayer: E_2,
    mediaSource: a_2,
    val activity: VideoPlayerActivity,
    view: PlayerView,
    playbackUi: PlaybackUiModel
) : CastPlayerBridge(castContext, exoPlayer, view, mediaSource, playbackUi) {

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean) {
        activity.viewModel.playWhenReadyFlow.update { playWhenReady }
    }

    override fun onQueueLoaded() {
        // When the binding is null the view reset is skipped, but the view model is still reset.
        val b = activity.binding

        if (b != null) {
            with(b) {
                playerControls.controller.reset()
                subtitleText.text = ""
                titleText.text = ""
            }
        }

        val vm = activity.viewModel

        with(vm) {
            resetPlaybackState()
            statusCodeFlow.update { 0 }
            // Trailers store castMediaIdFlow as the last cast id, while movies and live store the
            // episode id as a string.
            when (val playbackUi = playbackUi) {
                is PlaybackUiModel.TrailerUiModel -> sharedPreferenceManager.setLastCastedMediaId(
                    castMediaIdFlow.value
                )
                is PlaybackUiModel.MovieUiModel -> {
                    sharedPreferenceManager.setLastCastedMediaId(
                        episodeIdFlow.value.toString()
                    )

                    // Only movies persist the current playback speed for the cast session.
                    SharedPreferenceWriter.write(
                        sharedPreferences = sharedPreferenceManager.prefs,
                        key = "LAST_PLAYBACK_CAST_SPEED",
                        value = playbackSpeedInfo().speed.floatValue
                    )
                }
                is PlaybackUiModel.LiveUiModel -> sharedPreferenceManager.setLastCastedMediaId(episodeIdFlow.value.toString())
            }

            // Reread from preferences after the write, so the flow holds the stored value.
            lastCastedMediaIdFlow.update { sharedPreferenceManager.getLastCastedMediaId() }
            // Set last, after the id and state are already updated.
            castFlagFlow.update { true }
        }
    }

    override fun onSeekRequested(position: Long) {

        with(activity.viewModel) {
            // Stored first, so the position is kept even when canCast() is false.
            mediaController.lastPosition = position

            if (canCast()) {
                val mediaSource = playbackUi.getMediaSource()
                    if (mediaSource != null) {
                        val playWhenReady = VideoPlayerViewModelDerivedStates.computePlayWhenReady(derivedStates)
                        val p = mediaController.player
                        if (p != null) with(mediaController) {
                            // Track list is cleared before the new media source is set.
                            trackGroupProvider.tracks = emptyList()
                            p.y0(mediaSource)
                            p.g()
                            // The player seeks only for a positive position. At zero or below,
                            // playback starts from the source's default.
                            if (position > 0) seekTo(position)
                            p.B(playWhenReady)
                            isBuffering = false
                        }
                    }
            }

            statusCodeFlow.update { 8 }

            with(sharedPreferenceManager) {
                // Clears the last cast id and resets the stored cast speed to 1.0.
                setLastCastedMediaId("")
                lastCastedMediaIdFlow.update { "" }

                SharedPreferenceWriter.write(
                    sharedPreferences = prefs,
                    key = "LAST_PLAYBACK_CAST_SPEED",
                    value = 1.0F
                )
            }
            castFlagFlow.update { false }
        }
    }

    override fun getVolume(): Float = activity.viewModel.playbackSpeedInfo().speed.floatValue
}
