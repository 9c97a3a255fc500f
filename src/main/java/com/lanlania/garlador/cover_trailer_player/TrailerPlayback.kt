package com.lanlania.garlador.cover_trailer_player

import androidx.media3.common.Player
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** Plays the url once, without repeating. */
fun CoverTrailerHelper.playUrl(url: String) = CoverTrailerHelper.play(this, url, Player.REPEAT_MODE_OFF)

/** Waits until the player's playback ends, then calls onEnd. Without a player it returns at once. */
suspend fun CoverTrailerHelper.awaitEnd(onEnd: () -> Unit) {
    val player = player ?: return
    suspendCancellableCoroutine { continuation ->
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) {
                    player.removeListener(this)
                    continuation.resume(Unit)
                }
            }
        }
        player.addListener(listener)
        continuation.invokeOnCancellation { player.removeListener(listener) }
    }
    onEnd()
}
