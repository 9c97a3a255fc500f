/*
 * Handle returned from DisposableEffect that detaches the observer from the owner's lifecycle when
 * the effect leaves composition.
 */
package com.lanlania.garlador.common_app.compose.common

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleStateObserver
): DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
