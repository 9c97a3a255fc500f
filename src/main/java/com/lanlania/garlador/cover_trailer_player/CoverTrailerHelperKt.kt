/*
 * Creates a remembered trailer helper, and polls a helper's player to report progress until
 * playback ends.
 */
package com.lanlania.garlador.cover_trailer_player

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.media3.common.Player
import kotlinx.coroutines.delay

@Composable
fun rememberCoverTrailerHelper(): CoverTrailerHelper {
    val context = LocalContext.current
    return remember {
        CoverTrailerHelper(context)
    }
}

suspend fun awaitEnd(helper: CoverTrailerHelper, onProgress: (Float) -> Unit) {

    // Returns at once without a player or when idle; otherwise polls every 100 ms while
    // playWhenReady is true, else every 1000 ms.
    if (helper.player == null || helper.isIdle.value) return
    if (!helper.playWhenReady) delay(1000) else delay(100)
    while (true) {
        // Playback progress as a fraction of the duration.
        val progress = if ((helper.player?.duration ?: 0L) > 0L) {
            (helper.player?.currentPosition ?: 0L).toFloat() / (helper.player?.duration ?: 0L)
        } else {
            // A zero or unknown duration reports 0 rather than dividing by it; e.g. 15000 of 60000
            // ms gives 0.25.
            0f
        }
        onProgress(progress)
        if (helper.player?.playbackState == Player.STATE_ENDED || helper.isIdle.value) break
        if (!helper.playWhenReady) delay(1000) else delay(100)
    }
}
