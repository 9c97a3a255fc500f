/*
 * Turns each SeekState from the source StateFlow into its active flag, giving a Boolean flow.
 */
package com.lanlania.garlador.mobile.videoPlayer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ActiveFlow(private val source: StateFlow<SeekState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // This never completes and runs until the collecting coroutine is cancelled.
        source.collect { state ->
            collector.emit(state.active)
        }
    }
}
