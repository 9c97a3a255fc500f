package com.lanlania.garlador.dialog_manager

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Returns at once when the receiver is null or b() is already true. Otherwise it suspends until a
 * callback sees b() true.
 */
suspend fun com.microsoft.clarity.um.b?.waitForFinish() {
    if (this != null && !b()) {
        suspendCancellableCoroutine<Unit> { continuation ->
            c {
                // The guard keeps repeated callbacks from resuming twice, which would throw.
                if (!continuation.isCompleted && !continuation.isCancelled && b()) {
                    continuation.resume(Unit)
                }
            }
        }
    }
}
