/*
 * Plays a trailer in an inflated player layout tied to one helper and to the screen's lifecycle. A
 * disposable effect loads the URL and registers a lifecycle observer. On disposal it releases the
 * helper before removing the observer. The view binding then hands the helper's player to the
 * player view.
 */
package com.lanlania.garlador.cover_trailer_player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import player.ui.PlayerBinding

@Composable
fun CoverTrailer(
    modifier: Modifier,
    trailerUrl: String,
    helper: CoverTrailerHelper,
) {
    val lifecycleOwenr = LocalLifecycleOwner.current
    // The effect restarts, and so calls load again, only when a different helper instance is
    // passed in.
    DisposableEffect(key1 = helper) {
        helper.load(trailerUrl = trailerUrl)
        // Resume playback when the screen is started and pause it when stopped.
        val obs = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> helper.resume()
                Lifecycle.Event.ON_STOP -> helper.pause()
                else -> {}
            }
        }
        lifecycleOwenr.lifecycle.addObserver(obs)
        onDispose {
            helper.release()
            lifecycleOwenr.lifecycle.removeObserver(obs)
        }
    }

    AndroidViewBinding(PlayerBinding::inflate, modifier = modifier, update = {
        playerView.apply {
            // Attaches the helper's player only while isIdle is false; otherwise the view gets
            // null.
            player = helper.takeIf { !helper.isIdle.value }?.player
        }
    })


}
