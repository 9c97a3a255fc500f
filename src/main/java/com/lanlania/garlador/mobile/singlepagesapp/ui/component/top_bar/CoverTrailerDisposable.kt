/*
 * Cleanup returned by a Compose DisposableEffect: on dispose it unregisters the lifecycle observer
 * and releases the trailer helper.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.component.top_bar

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.lanlania.garlador.cover_trailer_player.CoverTrailerHelper

class CoverTrailerDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val helper: CoverTrailerHelper,
) : DisposableEffectResult {
    override fun dispose() {
        // Removed before release, so no later lifecycle event reaches the observer once the helper
        // is freed.
        owner.lifecycle.removeObserver(observer)
        helper.release()
    }
}
