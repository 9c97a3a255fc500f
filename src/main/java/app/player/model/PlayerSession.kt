/*
 * Tracks whether a player session exists: Released holds nothing, while Initialized holds the
 * ExoPlayer, its MediaSource and a nullable cast model, so the player can be reached only through
 * the Initialized case.
 */
package app.player.model

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import player.model.DataCastingUiModel

sealed class PlayerSession {
    data object Released : PlayerSession()
    data class Initialized(val exoPlayer: ExoPlayer, val cast: DataCastingUiModel?, val mediaSource: MediaSource) : PlayerSession()
}
