package playback

import androidx.media3.common.Player
import kotlinx.coroutines.flow.update

/**
 * Listener for ExoPlayer events
 */
class PlayerStateListener(private val holder: PlayerHolder) : Player.Listener {

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Holds true only while the player is in STATE_READY with playWhenReady set.
        holder.isPlayingState.update { _ ->
            playWhenReady && playbackState == Player.STATE_READY
        }
    }

}
