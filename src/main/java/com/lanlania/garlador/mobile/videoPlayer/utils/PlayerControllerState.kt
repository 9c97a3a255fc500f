/*
 * Mirrors a media3 Player into three StateFlows: position info, playing and buffering.
 * attachPlayer moves the single shared listener from the old player to the new one and seeds the
 * flows from the new player's current values. After that, only listener callbacks change them.
 * Position is refreshed on discontinuities and playback-state changes, and once a second by a
 * coroutine in the given scope while the player reports it is playing. Passing null detaches: the
 * listener is removed, the ticker is cancelled, and every flow resets to zero or false.
 */
package com.lanlania.garlador.mobile.videoPlayer.utils

import androidx.media3.common.MediaMetadata
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.VideoSize
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Tracks
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.updateAndGet

/** Exposes the position, playing and buffering state of a [Player] as flows. */
class PlayerControllerState(private val scope: CoroutineScope) {
    /**
     * Holds zero position, buffered position and duration until a player is attached.
     */
    private val positionState = MutableStateFlow(PositionInfo(0, 0, 0))
    private val playingState = MutableStateFlow(false)
    private val bufferingState = MutableStateFlow(false)

    val positionFlow: StateFlow<PositionInfo> = positionState.asStateFlow()
    val playingFlow: StateFlow<Boolean> = playingState.asStateFlow()
    val bufferingFlow: StateFlow<Boolean> = bufferingState.asStateFlow()

    private var player: Player? = null
    /**
     * Position ticker; it is cancelled on every attach and every playing change, so at most one
     * runs.
     */
    private var playbackJob: Job? = null

    fun attachPlayer(player: Player?) {
        // Without this, the old player would keep writing into these flows.
        this.player?.removeListener(listener)
        playbackJob?.cancel()
        this.player = player
        player?.addListener(listener)
        // A player that is already playing gets no ticker here; only onIsPlayingChanged starts
        // one.
        updatePosition()
        playingState.value = player?.isPlaying == true
        // Playback state 2 is treated as buffering, here and in onPlaybackStateChanged.
        bufferingState.value = player?.playbackState == 2
    }

    private fun updatePosition() {
        // The previous value is ignored and the state is rebuilt from the player. Negatives clamp
        // to 0, so an unknown duration, which media3 reports as a negative constant, becomes 0.
        positionState.updateAndGet {
            // With no player, all three fields fall back to 0.
            val position = player?.currentPosition ?: 0L
            val bufferedPosition = player?.bufferedPosition ?: 0L
            val duration = player?.duration ?: 0L
            PositionInfo(
                position = position.coerceAtLeast(0),
                bufferedPosition = bufferedPosition.coerceAtLeast(0),
                duration = duration.coerceAtLeast(0)
            )
        }
    }

    /**
     * The same instance is added to and removed from each player, which lets removeListener find
     * it.
     */
    private val listener = object : Player.Listener {
        override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
            updatePosition()
        }

        // True starts a one-second polling loop; false only cancels it, leaving the last position
        // in place.
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            playbackJob?.cancel()
            if (isPlaying) {
                playbackJob = scope.launch {
                    while (isActive) {
                        updatePosition()
                        delay(1000)
                    }
                }
            }
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // Follows playWhenReady, not isPlaying as attachPlayer does, so it can read true while
            // buffering.
            playingState.value = playWhenReady
        }

        override fun onPlaybackStateChanged(state: Int) {
            // Refreshes position on every state change, so values stay current even when no ticker
            // runs.
            updatePosition()
            bufferingState.value = state == 2
        }


        // unused
        override fun onRepeatModeChanged(p0: Int) {}

        override fun onPlaybackParametersChanged(p0: PlaybackParameters) {}

        override fun onMediaMetadataChanged(p0: MediaMetadata) {}

        override fun onPlaybackSuppressionReasonChanged(p0: Int) {}

        override fun onMetadata(p0: Metadata) {}

        override fun onRenderedFirstFrame() {}

        override fun onTrackSelectionParametersChanged(p0: TrackSelectionParameters) {}

        override fun onCues(p0: List<Cue>) {}

        override fun onTimelineChanged(p0: Timeline, p1: Int) {}

        override fun onDeviceVolumeChanged(p0: Int, p1: Boolean) {}

        // Errors reach no flow; the last position, playing and buffering values stay as they were.
        override fun onPlayerError(p0: PlaybackException) {}

        override fun onVideoSizeChanged(p0: VideoSize) {}

        override fun onIsLoadingChanged(p0: Boolean) {}

        override fun onSurfaceSizeChanged(p0: Int, p1: Int) {}

        override fun onAvailableCommandsChanged(p0: Player.Commands) {}

        override fun onPlayerErrorChanged(p0: PlaybackException?) {}

        override fun onAudioSessionIdChanged(p0: Int) {}

        override fun onShuffleModeEnabledChanged(p0: Boolean) {}

        override fun onEvents(p0: Player, p1: Player.Events) {}

        override fun onVolumeChanged(p0: Float) {}

        override fun onCues(p0: CueGroup) {}

        override fun onSkipSilenceEnabledChanged(p0: Boolean) {}

        override fun onTracksChanged(p0: Tracks) {}


    }
}
