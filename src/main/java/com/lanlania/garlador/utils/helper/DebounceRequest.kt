/*
 * Delays a suspend block by 400 ms and cancels any still-pending run on each new call, so only the
 * last call within that window executes.
 */
package com.lanlania.garlador.utils.helper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DebounceRequest {
    private var job: Job? = null
    private val delayMillis: Long = 400L

    fun cancel() {
        job?.takeIf { it.isActive }?.cancel()
    }

    fun execute(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) {
        cancel()
        job = scope.launch {
            delay(delayMillis)
            block()
        }
    }
}
