package com.lanlania.garlador.cover_trailer_player

import android.content.Context
import androidx.compose.runtime.mutableIntStateOf
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/**
 * lastPosition is Compose-observable and starts at -1.
 */
class SliderTrailerHelper(context: Context) : CoverTrailerHelper(context) {
    val lastPosition = mutableIntStateOf(-1)
    private var lastTrailerUrl: String? = null

    // The trailer URL loaded last; null until a slide with a trailer has been loaded.
    fun last(): String? = lastTrailerUrl

    // Loads the trailer of the slide at position once (no repeat, so a finished trailer ends and
    // the ticker moves on); a slide without a trailer stops the previous one.
    fun load(position: Int, trailerUrl: String?) {
        lastPosition.intValue = position
        isReady.value = false
        lastTrailerUrl = trailerUrl ?: lastTrailerUrl
        if (trailerUrl.isNullOrEmpty()) player?.stop()
        else play(this, trailerUrl, Player.REPEAT_MODE_OFF)
    }

    fun resume() {
        player?.play()
    }

    fun play(position: Int, trailerUrl: String?) = load(position, trailerUrl)

    // Only the slide at lastPosition gets the player, and only once it is ready.
    fun getPlayer(position: Int): ExoPlayer? =
        if (lastPosition.intValue == position && isReady.value) player else null
}
