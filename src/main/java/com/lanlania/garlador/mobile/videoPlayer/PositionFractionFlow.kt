/*
 * Converts each PositionFlow position into a playback fraction of the duration currently held in
 * the player's position info.
 */
package com.lanlania.garlador.mobile.videoPlayer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PositionFractionFlow(
    private val source: PositionFlow,
    private val helper: SeekController
) : Flow<Float> {
    override suspend fun collect(collector: FlowCollector<Float>) {
        source.collect { pos ->
            val position = pos as Number
            // The duration is read for every position, so the latest one applies; for example,
            // 30000 of 60000 gives 0.5.
            val info = helper.player.stateHolder.positionInfo.value
            // Playback progress in [0, 1]; 0 while the duration is still unknown.
            val frac = if (info.duration == 0L) 0f else {
                (position.toFloat() / info.duration).coerceIn(0f, 1f)
            }
            collector.emit(frac)
        }
    }
}
