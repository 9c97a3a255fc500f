/*
 * Suspends two seconds, then hides the ad counter by clearing its text, but only if its visibility
 * still reads 0.
 */
package com.lanlania.garlador.mobile.videoPlayer

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

@Suppress("all")
suspend fun VideoPlayerViewModel.handleCounterBeforeStartAd() {
    delay(2000L)
    if (adCounterVisibility.value == 0) {
        adCounterText.update { "" }
        adCounterVisibility.update { 8 }
    }
}
