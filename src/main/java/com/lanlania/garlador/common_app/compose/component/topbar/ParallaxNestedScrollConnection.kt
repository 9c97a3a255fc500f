/*
 * Keeps a header offset, clamped between minOffset and maxOffset, in a float state and moves it
 * from nested scroll events. Upward drags move the offset before the child scrolls. Downward drags
 * move it only after the child, and a leftover fling decays it further. collapseProgress turns the
 * offset into a 0..1 fraction.
 */
package com.lanlania.garlador.common_app.compose.component.topbar

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.math.abs

data class ParallaxNestedScrollConnection(
    private val minOffset: Float,
    private val maxOffset: Float,
    private val _currentOffset: MutableFloatState,
    private val decayAnimationSpec: DecayAnimationSpec<Float>,
) : ParallaxToolbarState() {

    val currentOffset by _currentOffset
    override fun parallaxDistance() = maxOffset
    override fun minOffset() = minOffset

    /**
     * Recomputed only when currentOffset changes; with bounds 0 and 300, an offset of 75 gives
     * 0.25 and maxOffset gives 1.
     */
    val collapseProgress by derivedStateOf {
        offsetFraction(currentOffset, minOffset, maxOffset)
    }
    override fun collapseProgress() = collapseProgress

    private val scrollConnection = object : NestedScrollConnection {
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
            if (available.y < 0f) {
                consumeScroll(available)
            } else Offset.Zero

        override fun onPostScroll(
            consumed: Offset,
            available: Offset,
            source: NestedScrollSource,
        ) = if (available.y > 0f) {
            consumeScroll(available)
        } else Offset.Zero

        override suspend fun onPreFling(available: Velocity) = Velocity.Zero

        override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
            if (abs(available.y) < 0.01f) return Velocity.Zero

            val calcAnimState =
                AnimationState(initialValue = currentOffset, initialVelocity = available.y)
            // Each frame writes the decayed value clamped to the bounds, so the offset stops at an
            // edge while the decay runs out.
            calcAnimState.animateDecay(decayAnimationSpec) {
                _currentOffset.floatValue = value.coerceIn(minOffset, maxOffset)
            }

            // Reports as consumed the velocity the decay used up: available y minus what the
            // animation state still holds when it ends.
            return Velocity(0f, available.y - calcAnimState.velocity)
        }
    }

    override fun nestedScrollConnection(): NestedScrollConnection = scrollConnection

    var scrollableState by mutableStateOf<ScrollableState?>(null)
    override fun scrollableState() = scrollableState

    /**
     * Applies the drag clamped and returns only the movement actually made, leaving the rest to
     * others. An offset of -250 with bounds -300..0 and a y of -100 ends at -300 and returns y
     * -50.
     */
    private fun consumeScroll(available: Offset): Offset {
        val prevOffset = currentOffset
        _currentOffset.floatValue =
            (_currentOffset.floatValue + available.y).coerceIn(minOffset, maxOffset)
        return Offset(0f, currentOffset - prevOffset)
    }

    companion object {
        /**
         * Saves minOffset, maxOffset and the current offset, in that order, and restores them in
         * the same order.
         */
        fun Saver(decayAnimationSpec: DecayAnimationSpec<Float>) =
            listSaver<ParallaxNestedScrollConnection, Float>(
                save = { listOf(it.minOffset, it.maxOffset, it.currentOffset) },
                restore = {
                    ParallaxNestedScrollConnection(it[0], it[1], mutableFloatStateOf(it[2]), decayAnimationSpec)
                },
            )
    }
}

/**
 * Where value lies between start and end, clamped to 0..1; a zero range gives 0. For example, 5
 * between 0 and 10 gives 0.5.
 */
private fun offsetFraction(value: Float, start: Float, end: Float): Float {
    val range = end - start
    return if (range == 0f) 0f else ((value - start) / range).coerceIn(0f, 1f)
}
