/*
 * Dispose result that detaches the trailer lifecycle observer and then releases the helper's
 * player.
 */
package com.lanlania.garlador.cover_trailer_player

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

class TrailerDisposableHandle(
    val lifecycleOwner: LifecycleOwner,
    val observer: TrailerLifecycleObserver,
    val helper: CoverTrailerHelper,
) : DisposableEffectResult {
    override fun dispose() {
        // Removed first so no later lifecycle event reaches the helper.
        lifecycleOwner.lifecycle.removeObserver(observer)
        helper.release()
    }
}
