/*
 * Receives events from the mini player's ExoPlayer and turns two of them into changes on the
 * MiniPlayerManager it is built with. Only onPlayerStateChanged and onPlayerError have bodies, and
 * every other callback is empty. State changes drive the manager's isPlaying flow. Errors fall
 * into two groups. Decoder failures tear the mini player down and report the device as
 * unsupported. A fallen-behind live window or an unspecified I/O error restarts the same player.
 * The manager adds this instance to each player it starts and removes it in reset() before
 * releasing that player.
 */
package com.lanlania.garlador.player_common.mini_player

import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import kotlinx.coroutines.flow.update

internal class MiniPlayerListener(
    private val manager: MiniPlayerManager,
) : Player.Listener {
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // isPlaying becomes true only for STATE_READY with playWhenReady set, and false otherwise.
        manager.isPlaying.update {
            playWhenReady && playbackState == Player.STATE_READY
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        val errorCode = error.errorCode
        // All four codes come from decoding or decoder setup. They are treated as the device being
        // unable to play the stream, not as a transient error.
        if (errorCode == PlaybackException.ERROR_CODE_DECODING_FAILED ||
            errorCode == PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED ||
            errorCode == PlaybackException.ERROR_CODE_DECODER_INIT_FAILED ||
            errorCode == PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES
        ) {
            // playDetail may be null here, and in that case the message ends with "null".
            manager.logger.logProcess("Device does not support dual player ${manager.playDetail?.mediaId}")
            // reset() removes this listener, releases the player, sets manager.player to null and
            // emits Closed, so onDeviceUnsupported runs after the mini player is already gone.
            manager.reset()
            manager.onDeviceUnsupported?.invoke()
        }

        // These codes do not reset the manager. The current player, if any, gets seekToDefaultPosition() and then prepare(),
        // in that order.
        if (errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW ||
            errorCode == PlaybackException.ERROR_CODE_IO_UNSPECIFIED
        ) {
            // For a live stream the default position is the live edge, so playback resumes there
            // rather than at the position that fell out of the window.
            manager.player?.seekToDefaultPosition()
            manager.player?.prepare()
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {

    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {

    }

    override fun onVideoSizeChanged(output: VideoSize) {

    }

    override fun onAudioSessionIdChanged(channelCount: Int) {

    }

    override fun onMetadata(metadata: Metadata) {

    }

    override fun onRenderedFirstFrame() {

    }

    override fun onAudioAttributesChanged(volume: AudioAttributes) {

    }

    override fun onCues(cues: List<Cue>) {

    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {

    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {

    }

    override fun onTracksChanged(tracks: Tracks) {

    }

    override fun onIsLoadingChanged(isLoading: Boolean) {

    }

    override fun onSurfaceSizeChanged(oldPosition: Int, newPosition: Int) {

    }

    override fun onAvailableCommandsChanged(events: Player.Commands) {

    }

    override fun onRepeatModeChanged(repeatMode: Int) {

    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {

    }

    override fun onIsPlayingChanged(enabled: Boolean) {

    }

    override fun onShuffleModeEnabledChanged(enabled: Boolean) {

    }

    override fun onEvents(player: Player, events: Player.Events) {

    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {

    }

    override fun onVolumeChanged(videoSize: Float) {

    }

    override fun onPlaybackSuppressionReasonChanged(reason: Int) {

    }

    override fun onCues(cues: CueGroup) {

    }

    override fun onSkipSilenceEnabledChanged(playWhenReady: Boolean) {

    }

    override fun onPlaybackParametersChanged(playbackState: PlaybackParameters) {

    }
}
