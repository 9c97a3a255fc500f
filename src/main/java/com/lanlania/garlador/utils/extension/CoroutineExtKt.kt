/*
 * Coroutine helpers: one starts collecting a flow in a given scope, and the other resumes a
 * continuation only while it is still active.
 */
package com.lanlania.garlador.utils.extension

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun <T> Flow<T>.collectLatestInScope(
    scope: CoroutineScope,
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend (T) -> Unit
) {
    // Returns at once without exposing the Job, so collection stops only when the scope is
    // cancelled. collectLatest cancels an unfinished block when a newer value arrives.
    scope.launch(context) {
        collectLatest(block)
    }
}

fun <T> CancellableContinuation<T>.resumeSafely(value: T) {
    // Exceptions from resume are dropped, so a second resume attempt does not crash the caller.
    try {
        if (isActive) {
            this.resume(value)
        }
    } catch (e: Exception) {
        // do nothing
    }
}
