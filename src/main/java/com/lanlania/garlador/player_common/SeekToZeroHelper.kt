/*
 * Exposes a seeking flag that turns on for eleven seconds when the first reported position is
 * above zero, and stays off otherwise.
 */
package com.lanlania.garlador.player_common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SeekToZeroHelper(private val scope: CoroutineScope) {

    private val _seeking = MutableStateFlow(false)
    var started: Boolean = false
    private var job: Job? = null
    val seeking: StateFlow<Boolean> = _seeking.asStateFlow()

    fun reset() {
        job?.cancel()
        _seeking.value = false
    }

    fun processPosition(position: Long) {
        // reset does not clear started, so later calls do nothing until a caller sets it back to
        // false.
        if (started) return
        started = true
        if (position > 0) {
            _seeking.value = true
            job?.cancel()
            job = scope.launch {
                delay(11_000)
                _seeking.value = false
            }
        } else {
            reset()
        }
    }
}
