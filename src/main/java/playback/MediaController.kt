/*
 * Keeps the current ExoPlayer and its track selector, both set from outside, and turns player
 * callbacks into state flows for buffering, readiness, playing and first-frame rendering. These
 * flows change only while playerListener is registered on the player. The same listener writes the
 * quality shown to the user into trackGroupProvider.qualityState. In automatic mode that quality
 * comes from the rendered video height; when a bitrate cap is set, it comes from the format
 * matching the chosen bitrate. The seek helpers do nothing without a player and keep their targets
 * between 0 and the media's duration.
 */
package playback

import android.content.Context
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import com.lanlania.garlador.player_common.MediaSourceFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import vibration.VibratorHelper

/**
 * Controller for the player's playback state, video quality and seeking.
 */
class MediaController(
    val context: Context,
    private val exoPlayerHelper: MediaSourceFactory,
    val vibratorHelper: VibratorHelper
) {

    companion object {
        // Bitrate text used when no fixed bitrate is selected (automatic quality)
        const val AUTO_BITRATE = "2147483647"
        /**
         * Step for seekForward and seekBackward, in milliseconds: 10 seconds.
         */
        private const val FORWARD_REWIND_TIME = 10000L
    }

    var player: ExoPlayer? = null

    var trackSelector: DefaultTrackSelector? = null

    /**
     * Holds a back-reference to this controller and reads its player and trackSelector, so its
     * track group getters return an empty TrackGroupArray until both are set.
     */
    val trackGroupProvider = TrackGroupProvider(this, exoPlayerHelper)

    var lastPosition: Long = -1

    private val _isBufferingState = MutableStateFlow(false)

    val isBufferingFlow = _isBufferingState.asStateFlow()

    private val _isReadyState = MutableStateFlow(false)

    val isReadyFlow = _isReadyState.asStateFlow()

    private val _isPlayingState = MutableStateFlow(false)

    /**
     * Cleared by seekTo, so an explicit seek drops any seek stored here.
     */
    var pendingSeekMs: Long? = null

    val isPlayingFlow = _isPlayingState.asStateFlow()

    private val _isPlayWhenReadyState = MutableStateFlow(false)

    var playbackSpeed = 1.0f

    /** Buffering of the current player, reset when the player is released. */
    val isBuffering: MutableStateFlow<Boolean>
        get() = _isBufferingState

    /** Set once the player view shows the current player. */
    val isPlayerAttached = MutableStateFlow(false)

    /** Set when the current player has rendered its first video frame. */
    val isRenderedFirstFrame = MutableStateFlow(false)

    /** True while playback is held at double speed. */
    var isSpeedUp = false


    val playerListener: Player.Listener = object : Player.Listener {

        override fun onRenderedFirstFrame() {
            isRenderedFirstFrame.update { true }
        }

        // Stores isPlaying; the playWhenReady value goes to _isPlayWhenReadyState.
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            _isPlayingState.update {
                isPlaying
            }
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            val ready = playbackState == Player.STATE_READY
            _isBufferingState.update {
                playbackState == Player.STATE_BUFFERING
            }
            // _isReadyState is only ever set to true here, so once the player first reaches
            // STATE_READY it stays true through later buffering.
            if (ready) {
                _isReadyState.update { true }
            }
            _isPlayWhenReadyState.update { playWhenReady }
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            trackGroupProvider.also {
                val dynamicBitrate = it.mediaController.trackSelector?.parameters
                // No track selector counts as automatic quality; otherwise the cap's text is
                // compared with AUTO_BITRATE.
                val lastKnownBitrate = dynamicBitrate?.maxVideoBitrate?.toString() ?: AUTO_BITRATE

                // Only in automatic mode with a real height: a 720-pixel-high frame sets
                // chosenQuality 720 and isAuto true, while a height of 0 is ignored.
                if (lastKnownBitrate == AUTO_BITRATE && videoSize.height > 0) {
                    it.qualityState.update { t ->
                        t.copy(chosenQuality = videoSize.height, isAuto = true)
                    }
                }
            }
        }

        override fun onTracksChanged(tracks: Tracks) {
            trackGroupProvider.also { t ->
                val dynamicBitrate = t.mediaController.trackSelector?.parameters
                val lastKnownBitrate = dynamicBitrate?.maxVideoBitrate?.toString() ?: AUTO_BITRATE

                // Only when a fixed cap is set does the chosen bitrate decide the shown quality.
                if (lastKnownBitrate != AUTO_BITRATE) {

                    // If t.bitrate is not numeric this is null, no format matches and the state is
                    // left alone.
                    val chosenBitrate = t.bitrate.toIntOrNull()

                    // First format, over all video groups, that has the chosen bitrate
                    val bitrates = tracks.groups
                        .asSequence()
                        .filter { group -> group.mediaTrackGroup.type == C.TRACK_TYPE_VIDEO }
                        .flatMap { group ->
                            (0 until group.length).asSequence().map { group.mediaTrackGroup.getFormat(it) }
                        }
                        .firstOrNull { it.bitrate == chosenBitrate }

                    val lastKnownHeight = bitrates?.height ?: 0

                    // For example, a bitrate of "1500000" matching a 480-pixel-high format sets
                    // chosenQuality 480 with isAuto false; with no match the height stays 0 and
                    // nothing is updated.
                    if (lastKnownHeight > 0) {
                        t.qualityState.update {
                            it.copy(chosenQuality = lastKnownHeight, isAuto = false)
                        }
                    }

                }
            }

        }

    }


    fun seekForward() {
        val currentPosition = player?.currentPosition ?: return
        val maxDuration = player?.duration ?: return

        // A negative position or duration, such as C.TIME_UNSET for an unknown duration, stops the
        // seek.
        if (currentPosition < 0 || maxDuration < 0) return

        // For example, at 55000 ms of 60000 ms, 65000 is clamped to 60000.
        val seekMs = (currentPosition + FORWARD_REWIND_TIME).coerceAtMost(maxDuration)

        player?.seekTo(seekMs)
    }

    fun seekBackward() {
        val currentPosition = player?.currentPosition ?: return

        // At or before the start there is nothing to rewind.
        if (currentPosition <= 0) return

        // For example, 4000 ms minus 10000 is clamped to 0.
        val seekMs = (currentPosition - FORWARD_REWIND_TIME).coerceAtLeast(0L)

        player?.seekTo(seekMs)
    }

    fun seekTo(position: Long) {
        this.pendingSeekMs = null
        // Negative positions are clamped to 0.
        player?.seekTo(position.coerceAtLeast(0L))
    }

    /**
     * -1 signals that there is no player.
     */
    fun getCurrentPosition() = player?.currentPosition ?: -1L

    /**
     * 0 when there is no player or the player reports a negative duration.
     */
    fun getDuration() = player?.duration?.coerceAtLeast(0L) ?: 0L
}
