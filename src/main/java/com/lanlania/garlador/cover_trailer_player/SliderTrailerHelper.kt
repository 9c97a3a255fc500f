package com.lanlania.garlador.cover_trailer_player

import android.content.Context
import androidx.compose.runtime.mutableIntStateOf

/**
 * lastPosition is Compose-observable and starts at -1.
 */
class SliderTrailerHelper(context: Context) : CoverTrailerHelper(context) {
    val lastPosition = mutableIntStateOf(-1)
}
