/*
 * Connects cast sessions to the activity's view model and stored preferences. onQueueLoaded marks
 * the start of casting: it clears the on-screen texts, resets the player, sets status 0, and
 * stores the cast media id (plus the playback speed for movies). It then publishes that id and
 * sets isCasting to true. onSeekRequested does the reverse: it may rebuild local playback at the
 * given position, then sets status 8, clears the stored id, resets the stored speed to 1.0 and
 * sets isCasting to false.
 */
package com.lanlania.garlador.mobile.videoPlayer

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.ui.PlayerView
import com.google.android.gms.cast.framework.CastContext
import player.cast.CastPlayerBridge
import kotlinx.coroutines.flow.update
import player.model.PlaybackUiModel
import app.prefs.SharedPreferenceWriter

class PlayerSessionController(
    castContext: CastContext,
    exoPlayer: ExoPlayer,
    mediaSource: MediaSource,
    val activity: VideoPlayerActivity,
    view: PlayerView,
    val playbackUi: PlaybackUiModel
) : CastPlayerBridge(castContext, exoPlayer, view, mediaSource, playbackUi) {

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean) {
        activity.viewModel.playWhenReadyFlow.update { playWhenReady }
    }

    override fun onQueueLoaded() {
        // binding may be null when no view is attached, and then only the view-model steps run.
        val b = activity.binding

        if (b != null) {
            with(b) {
                playerControls.seekBar.setPosition(0L)
                subtitleText.text = ""
                titleText.text = ""
            }
        }

        val vm = activity.viewModel

        with(vm) {
            // The player is reset before the cast id is saved and casting is flagged, so local
            // state is cleared first.
            resetPlayer()
            statusCodeFlow.update { 0 }
            // Trailers store the trailer id as the last cast id, while movies and live store the
            // episode id as a string.
            when (val playbackUi = playbackUi) {
                is PlaybackUiModel.TrailerUiModel -> sharedPreferenceManager.setLastCastedMediaId(
                    trailerMediaId.value
                )
                is PlaybackUiModel.MovieUiModel -> {
                    sharedPreferenceManager.setLastCastedMediaId(
                        currentMediaId.value.toString()
                    )

                    SharedPreferenceWriter.write(
                        sharedPreferences = sharedPreferenceManager.prefs,
                        key = "LAST_PLAYBACK_CAST_SPEED",
                        value = playbackSpeedSetting.selectedSpeed.floatValue
                    )
                }
                is PlaybackUiModel.LiveUiModel -> sharedPreferenceManager.setLastCastedMediaId(currentMediaId.value.toString())
                // Local files and no source leave the stored id as it is.
                else -> Unit
            }

            // The id is read back from preferences after the write. For local files or no source
            // it is whatever id was stored before.
            castMediaId.update { sharedPreferenceManager.lastCastedMediaId }
            isCasting.update { true }
        }
    }

    override fun onSeekRequested(position: Long) {

        with(activity.viewModel) {
            // The position is recorded even when local playback is not rebuilt below.
            mediaController.lastPosition = position

            // Local playback is rebuilt only when the cast media is current, playbackUi has a
            // media source, and a player exists.
            if (isCastMediaCurrent()) {
                val mediaSource = playbackUi.mediaSource
                    if (mediaSource != null) {
                        // playWhenReady is worked out before prepare and applied after the seek,
                        // so playback does not start at the wrong position.
                        val playWhenReady = derivedStates.computePlayWhenReady()
                        val p = mediaController.player
                        if (p != null) with(mediaController) {
                            // Old track lists are cleared before the new source is set, so no
                            // stale tracks are offered.
                            trackGroupProvider.tracks = emptyList()
                            p.setMediaSource(mediaSource)
                            p.prepare()
                            // A position of 0 or below skips the seek and leaves the player at its
                            // default start position.
                            if (position > 0) seekTo(position)
                            p.playWhenReady = playWhenReady
                            isBuffering.value = false
                        }
                    }
            }

            statusCodeFlow.update { 8 }

            with(sharedPreferenceManager) {
                // The stored id and the published castMediaId are both cleared, so nothing stays
                // marked as cast.
                setLastCastedMediaId("")
                castMediaId.update { "" }

                SharedPreferenceWriter.write(
                    sharedPreferences = prefs,
                    key = "LAST_PLAYBACK_CAST_SPEED",
                    value = 1.0F
                )
            }
            isCasting.update { false }
        }
    }

    override fun getVolume(): Float = activity.viewModel.playbackSpeedSetting.selectedSpeed.floatValue
}
