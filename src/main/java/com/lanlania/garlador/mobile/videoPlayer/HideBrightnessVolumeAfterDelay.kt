/*
 * Suspends for 500 ms, then replaces the view model's volume state with the invisible value.
 */
package com.lanlania.garlador.mobile.videoPlayer

import com.lanlania.garlador.mobile.ui.volume_brightness.VolumeState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * Hides volume/brightness indicator after a delay.
 */
internal suspend fun VideoPlayerViewModel.hideBrightnessVolumeAfterDelay() {
    // Cancelling the calling coroutine during this wait also skips the hide below.
    delay(500)
    volumeState.update { VolumeState.Invisible }
}
