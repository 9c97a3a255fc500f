/*
 * Watches Compose snapshot state and hands control to an AgeSliderCollector, built from the pixel
 * bounds and ranges, each time the thumb comes to rest near the start of the active range.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.ageslider

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.snapshotFlow
import kotlin.math.abs
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * distinctUntilChanged plus filter emit only on a false-to-true change, so the collector runs once
 * per arrival rather than on every frame while the thumb stays there.
 */
private suspend fun collectFirstRangeSelection(
    draggableState: AgeSliderDraggableState,
    position: MutableFloatState,
    activePosRange: ClosedFloatingPointRange<Float>,
    minActivePx: Float,
    minPx: Float,
    maxPx: Float,
    positionRange: ClosedFloatingPointRange<Float>
) {
    // Reacts each time the thumb settles near the start of the active range
    snapshotFlow { canSelectFirstRange(draggableState, position, activePosRange) }
        .distinctUntilChanged()
        .filter { it }
        .collect(
            AgeSliderCollector(
                minActivePx,
                draggableState,
                minPx,
                maxPx,
                positionRange,
                activePosRange
            )
        )
}

/**
 * The tolerance is absolute, in position units: position 0.05 with start 0.0 gives 0.05 < 0.1,
 * which is true, while a gap of exactly 0.1 is false.
 */
private fun nearOfActiveStartPosition(
    position: MutableFloatState,
    activePosRange: ClosedFloatingPointRange<Float>
) = abs(position.floatValue - activePosRange.start) < 0.1

/**
 * Also requires the drag to be over, so passing the start mid-drag does not count.
 */
private fun canSelectFirstRange(
    state: AgeSliderDraggableState,
    position: MutableFloatState,
    activePosRange: ClosedFloatingPointRange<Float>,
) = nearOfActiveStartPosition(position, activePosRange) && !state.isDragging
