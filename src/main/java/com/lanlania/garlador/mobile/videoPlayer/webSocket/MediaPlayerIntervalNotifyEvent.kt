package com.lanlania.garlador.mobile.videoPlayer.webSocket

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MediaPlayerIntervalNotifyEvent(
    private val viewModelScope : CoroutineScope
) {
    var job: Job? = null
    fun startSendLog(
        callback: () -> Unit
    ) {
        // Cancels any running loop first, so each instance drives at most one loop.
        job?.cancel()
        job = null
        job = viewModelScope.launch {
            // invokes the callback every 45 seconds until cancelled
            while (isActive) {
                // The delay comes first, so the first callback fires 45 seconds after starting.
                delay(45000L)
                callback()
            }
        }
    }

    /** Opens a new event connection and hands it to [onConnected]. */
    fun connect(onConnected: (EventHandlerConnection) -> Unit) {
        onConnected(EventHandlerConnection())
    }
}
