package com.lanlania.garlador.mobile.multiprofile.editprofile.ageslider

import androidx.compose.animation.core.animate
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.DraggableState
import com.lanlania.garlador.mobile.multiprofile.profilePinCode.roundToHundredths
import mathutils.lerp
import kotlin.math.round

// Maps the position onto the value range, snaps it, then maps the snapped value back onto the track.
private suspend fun animateToTarget(
    draggableState: DraggableState,
    startX: Float,
    targetX: Float,
    itemWidth: Float,
    ageRange: ClosedFloatingPointRange<Float>,
    rtlRange: ClosedFloatingPointRange<Float>
) {
    // Zero track width gives fraction 0 instead of dividing by zero. For example, startX 50,
    // targetX 0 and itemWidth 100 give fraction 0.5.
    val trackSpan = itemWidth - targetX
    // The value is rounded, then the result is clamped into rtlRange.
    val snapped = (round(
        roundToHundredths(
            lerp(
                ageRange.start,
                ageRange.endInclusive,
                (if (trackSpan == 0f) 0f else (startX - targetX) / trackSpan).coerceIn(0f, 1f)
            )
        )
    )).coerceIn(rtlRange)
    val rangeStart = ageRange.start
    // A zero-width age range maps back to targetX instead of dividing by zero.
    val rangeSpan = ageRange.endInclusive - rangeStart
    val finalValue = roundToHundredths(
        lerp(
            targetX,
            itemWidth,
            (if (rangeSpan == 0f) 0f else (snapped - rangeStart) / rangeSpan).coerceIn(0f, 1f)
        )
    )

    // Only the step since the previous frame is passed, so dragBy gets increments, not absolute
    // positions.
    draggableState.drag(MutatePriority.Default) {
        var previous = startX
        animate(startX, finalValue, 0f) { value, _ ->
            dragBy(value - previous)
            previous = value
        }
    }
}
