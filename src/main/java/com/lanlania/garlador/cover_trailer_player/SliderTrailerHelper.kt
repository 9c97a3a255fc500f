package com.lanlania.garlador.cover_trailer_player

import android.content.Context
import androidx.compose.runtime.mutableIntStateOf
import androidx.media3.exoplayer.ExoPlayer

/**
 * lastPosition is Compose-observable and starts at -1.
 */
class SliderTrailerHelper(context: Context) : CoverTrailerHelper(context) {
    val lastPosition = mutableIntStateOf(-1)

    // Only the slide at lastPosition gets the player, and only once it is ready.
    fun getPlayer(position: Int): ExoPlayer? =
        if (lastPosition.intValue == position && isReady.value) player else null
}
