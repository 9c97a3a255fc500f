/*
 * Plays a trailer in an inflated player view while the composable stays composed, and drives
 * playback from the host lifecycle. The DisposableEffect keyed on helper starts playback and
 * registers a lifecycle observer that plays on start and pauses on stop. Leaving composition, or
 * getting a new helper, disposes the effect, which removes the observer and releases the helper.
 * Only helper is a key, so a new trailerUrl alone does not call play again.
 */
package com.lanlania.garlador.cover_trailer_player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lanlania.garlador.cover_trailer_player.databinding.VideoPlayerBinding

@Composable
fun CoverTrailer(
    modifier: Modifier = Modifier,
    trailerUrl: String,
    helper: CoverTrailerHelper = rememberCoverTrailerHelper(),
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(key1 = helper) {
        registerLifecycleObserver(helper, trailerUrl, lifecycleOwner, this)
    }

    // update reads isReady, so it runs again once the player play() built is ready (or stops
    // being), and the view is re-pointed at whatever helper.player holds then, including null.
    AndroidViewBinding(
        factory = VideoPlayerBinding::inflate,
        modifier = modifier,
        update = { helper.isReady.value; bindPlayer(helper, this) }
    )
}

private fun registerLifecycleObserver(
    helper: CoverTrailerHelper,
    trailerUrl: String,
    lifecycleOwner: LifecycleOwner,
    disposableEffectScope: DisposableEffectScope
): DisposableEffectResult {
    val lifecycleObserver = LifecycleEventObserver { source, event ->
        onLifecycleEvent(helper, source, event)
    }
    // play runs before addObserver, and an owner that is already started delivers a catch-up
    // ON_START at once, which calls play() on whatever helper.player holds.
    CoverTrailerHelper.play(helper, trailerUrl)
    lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

    return LifecycleDisposer(lifecycleOwner, lifecycleObserver, helper)
}

private fun onLifecycleEvent(
    helper: CoverTrailerHelper,
    lifecycleOwner: LifecycleOwner,
    event: Lifecycle.Event,
) {
    when (event) {
        Lifecycle.Event.ON_START -> helper.player?.play()
        Lifecycle.Event.ON_STOP -> helper.player?.pause()
        else -> {}
    }
}

private fun bindPlayer(
    helper: CoverTrailerHelper,
    binding: VideoPlayerBinding
) {
    // A null player leaves the view with no player attached.
    binding.playerView.player = helper.player
}

private class LifecycleDisposer(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleObserver: LifecycleEventObserver,
    private val helper: CoverTrailerHelper,
) : DisposableEffectResult {
    /**
     * The observer is removed before release, so no later start or stop event reaches the released
     * helper.
     */
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        helper.release()
    }
}
