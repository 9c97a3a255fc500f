/*
 * Suspends until a non-null, undismissed state reports dismissed, by adding a callback that
 * resumes the coroutine once; a null or already dismissed state returns at once.
 */
package com.lanlania.garlador.dialog_manager

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun DismissState?.waitForFinish() {
    if (this != null && !dismissed) {
        suspendCancellableCoroutine<Unit> { continuation ->
            callbacks.add {
                if (!continuation.isCompleted && !continuation.isCancelled && dismissed) {
                    continuation.resume(Unit)
                }
            }
        }
    }
}
