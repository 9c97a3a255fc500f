/*
 * Wraps a lifecycle observer registration as a Compose disposable result, so ending the effect
 * unregisters that observer.
 */
package com.lanlania.garlador.search_mo.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleObserver: LifecycleEventObserver
) : DisposableEffectResult {
    /**
     * Only removes the observer; adding it is left to the caller.
     */
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
    }
}
