/*
 * Calls a caller-supplied block repeatedly on a fixed delay within the given coroutine scope,
 * cancelling any earlier loop when a new one starts.
 */
package com.lanlania.garlador.player_common.analytic_logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MediaPlayerIntervalNotifyEvent(private val viewModelScope: CoroutineScope) {

    private var job: Job? = null

    val isRunning: Boolean
        get() = job?.isActive ?: false

    fun startSendLog(
        timeInterval: Long = 45_000L,
        eventBlock: () -> Unit
    ) {
        // Without this, restarting would leave the old loop firing alongside the new one.
        stopSendLog()
        job = viewModelScope.launch {
            while (isActive) {
                // The delay comes before the block, so with the default 45_000 ms the first call
                // happens 45 s after start, not immediately.
                delay(timeInterval)
                eventBlock()
            }
        }
    }

    fun stopSendLog() {
        job?.cancel()
        job = null
    }
}
