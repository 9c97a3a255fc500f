/*
 * Emits, for each SeekState from the source StateFlow, whether it is DoubleTabSeeking; any other
 * state yields false.
 */
package com.lanlania.garlador.mobile.videoPlayer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class SeekingFlow(private val source: StateFlow<SeekState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { state ->
            collector.emit(state is SeekState.DoubleTabSeeking)
        }
    }
}
