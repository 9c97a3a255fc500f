/*
 * Wraps a cancellable continuation as a callback that resumes it with Unit only while it is still
 * active.
 */
package com.lanlania.garlador.dialog_manager

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ContinuationResumer(private val continuation: CancellableContinuation<Unit>) : () -> Unit {
    override fun invoke() {
        if (!continuation.isCompleted && !continuation.isCancelled && continuation.isActive)
            continuation.resume(Unit)
    }
}
