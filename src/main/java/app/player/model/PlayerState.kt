/*
 * Has two states, Released or Initialized, and only Initialized holds the ExoPlayer.
 */
package app.player.model

import androidx.media3.exoplayer.ExoPlayer

sealed class PlayerState {
    data object Released : PlayerState()
    data class Initialized(val player: ExoPlayer) : PlayerState()
}
