/*
 * DisposableEffect result built by LifecycleEffect, pairing the caller's cleanup with removal of
 * its observer.
 */
package androidx.compose.material3.internal

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

/**
 * Runs [onDispose] and then detaches [observer] from [owner].
 */
internal class LifecycleObserverDisposable(
    val onDispose: () -> Unit,
    val owner: LifecycleOwner,
    val observer: LifecycleEventHandler
) : DisposableEffectResult {
    override fun dispose() {
        onDispose()
        // The observer is removed after onDispose, so it stays registered while the cleanup runs.
        owner.lifecycle.removeObserver(observer)
    }
}
