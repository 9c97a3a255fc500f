/*
 * Tracks how far horizontal scrolling has been pushed past the end of a scrollable child, as a
 * clamped offset that Compose can read and draw. As a NestedScrollConnection, onPostScroll adds
 * the horizontal delta the child left unconsumed, and onPreScroll takes back any delta aimed
 * against the current offset before the child sees it. animateOverScrollToZero springs the offset
 * back and turns both scroll callbacks off while it runs. Flings are not consumed.
 */
package com.lanlania.garlador.common_app.util

import androidx.compose.animation.core.animate
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.math.abs
import kotlin.math.sign

class HorizontalOverScrollDetector(
    private val isEnabled: () -> Boolean,
    private val maxOffset: Float,
) : NestedScrollConnection {
    /**
     * Snapshot state, so composables that read it recompose as it changes; its sign follows the
     * sign of the scroll deltas that built it.
     */
    val overScrollOffset = mutableFloatStateOf(0f)
    private var canOverScroll = true

    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        if (!isEnabled.invoke() || !canOverScroll) return Offset.Zero

        // Scrolling against the current over-scroll first shrinks the over-scroll back.
        if (sign(available.x) * sign(overScrollOffset.floatValue) == -1f) {
            // Consumes no more than the offset holds, so it stops at zero and never flips sign:
            // offset 40 with available.x -60 consumes -40 and leaves the offset at 0.
            val consumedX = sign(available.x) * abs(available.x).coerceAtMost(abs(overScrollOffset.floatValue))
            overScrollOffset.floatValue += consumedX
            return Offset(consumedX, 0f)
        }

        return Offset.Zero
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        if (!isEnabled.invoke() || !canOverScroll) return Offset.Zero
        val newOffset = overScrollOffset.floatValue + available.x
        val old = overScrollOffset.floatValue
        // Clamps to ±maxOffset with the sign kept: offset 140 plus 30 with maxOffset 150 gives
        // 150, so only 10 is applied.
        overScrollOffset.floatValue = sign(newOffset) * abs(newOffset).coerceAtMost(maxOffset)
        val appliedDelta = overScrollOffset.floatValue - old
        return available.copy(x = available.x - appliedDelta)
    }

    override suspend fun onPreFling(available: Velocity): Velocity = Velocity.Zero

    override suspend fun onPostFling(
        consumed: Velocity,
        available: Velocity,
    ): Velocity = Velocity.Zero

    // Suspending function to animate the over-scroll value back to zero smoothly using `animate`.
    suspend fun animateOverScrollToZero() {
        // The flag makes onPreScroll and onPostScroll return Offset.Zero during the animation;
        // finally restores it even if the coroutine is cancelled.
        canOverScroll = false
        try {
            val start = overScrollOffset.floatValue
            animate(initialValue = start, targetValue = 0f) { value, _ ->
                overScrollOffset.floatValue = value
            }
        } finally {
            canOverScroll = true
        }
    }

    val overScrollFraction: Float
        get() {
            // Avoids dividing by zero; otherwise, with maxOffset 150, an offset of -75 gives 0.5.
            if (maxOffset == 0f) return 0f
            val linear = abs(overScrollOffset.floatValue) / maxOffset
            return linear.coerceIn(0f, 1f)
        }
}
