/*
 * Tracks a horizontal over-scroll offset for nested scrolling in Compose float state, so readers
 * recompose when it changes. onPostScroll adds leftover scroll to the offset, clamped to plus or
 * minus maxOverScroll, and onPreScroll shrinks the offset first when the drag reverses.
 * animateOverScrollToZero animates it back while canOverScroll blocks both handlers. getValue and
 * getOverScrollState turn the offset into a 0..1 fraction and a direction.
 */
package com.lanlania.garlador.common_app.util

import androidx.compose.animation.core.animate
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import kotlin.math.abs
import kotlin.math.sign

class HorizontalOverScrollDetectorInternal(
    private val enabled: () -> Boolean,
    private val maxOverScroll: Float
) : HorizontalOverScrollDetector {

    private val overScrollOffsetState: MutableFloatState = mutableFloatStateOf(0f)
    private var canOverScroll = true

    private fun isOverScrollAllowed(): Boolean = enabled() && canOverScroll

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        if (!isOverScrollAllowed()) return Offset.Zero
        // Example with maxOverScroll 100: offset 80 and available.x 50 give 130, which is clamped
        // to 100 with its sign kept. The offset changes by 20, so x returns 30 and y passes
        // through.
        val newOverScrollOffset = available.x + getOverScrollOffset()
        val sign = sign(newOverScrollOffset)
        val prev = getOverScrollOffset()
        setOverScrollOffset(
            abs(newOverScrollOffset).coerceAtMost(getMaxOverScroll()) * sign
        )
        val consumedByScroll = getOverScrollOffset() - prev
        return available.copy(x = (available.x) - consumedByScroll)
    }

    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        if (!isOverScrollAllowed()) return Offset.Zero
        val newOverScrollOffset = available.x
        // Only scrolling back toward zero is consumed before the child scrolls
        val sign = sign(getOverScrollOffset()) * sign(newOverScrollOffset)
        // A zero offset or delta gives 0 and is skipped. Clamped at zero: offset 30, delta -50
        // consumes -30 and leaves -20 to the child.
        if (sign != -1f) return Offset.Zero
        val consumedX = newOverScrollOffset.coerceIn(-abs(getOverScrollOffset()), abs(getOverScrollOffset()))
        setOverScrollOffset(getOverScrollOffset() + consumedX)
        return Offset(consumedX, 0F)
    }

    suspend fun animateOverScrollToZero() {
        // While this is false, both scroll handlers return Offset.Zero, and finally restores it
        // even if the animation is cancelled.
        canOverScroll = false
        try {
            val current = getOverScrollOffset()
            animate(current, 0F) { value, _ ->
                setOverScrollOffset(value)
            }
        } finally {
            canOverScroll = true
        }
    }

    fun getOverScrollOffset(): Float {
        return overScrollOffsetState.floatValue
    }

    fun getMaxOverScroll(): Float {
        return maxOverScroll
    }

    fun getOverScrollState(): OverScrollState {
        // A zero maxOverScroll makes this NaN or infinite, which matches no range and gives None.
        // A negative fraction maps to Right and a positive one to Left.
        val fraction = getOverScrollOffset().div(getMaxOverScroll())
        return when {
            fraction == 0f -> OverScrollState.None
            fraction >= -1f && fraction <= 0f -> OverScrollState.Right
            fraction >= 0f && fraction <= 1f -> OverScrollState.Left
            else -> OverScrollState.None
        }
    }

    override fun getValue(): Float {
        if (getMaxOverScroll() == 0f) return 0f
        // Offset -40 with max 100 gives 0.4, and the clamp caps any offset set beyond the max
        // through setOverScrollOffset.
        val abs = abs(getOverScrollOffset()).div(getMaxOverScroll())
        return abs.coerceAtLeast(0f).coerceAtMost(1f)
    }

    fun setCanOverScroll(value: Boolean) {
        canOverScroll = value
    }

    fun setOverScrollOffset(value: Float) {
        overScrollOffsetState.floatValue = value
    }
}
