/*
 * Waits for the player to reach STATE_READY, then removes itself and passes the player to onReady,
 * so the callback runs once.
 */
package playback

import androidx.media3.common.Player

class ReadyPlaybackListener(private val player: Player,private val onReady: (Player) -> Unit) : Player.Listener {

    override fun onPlaybackStateChanged(state: Int) {
        if (player.playbackState == Player.STATE_READY) {
            player.removeListener(this)
            onReady(player)
        }
    }

}
