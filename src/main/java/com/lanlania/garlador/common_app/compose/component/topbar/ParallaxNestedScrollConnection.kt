package com.lanlania.garlador.common_app.compose.component.topbar

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.math.abs

/**
 * Holds the toolbar offset; every write is clamped to the range from minOffset to maxOffset.
 */
internal data class ParallaxNestedScrollConnection(
    private val minOffset: Float,
    private val maxOffset: Float,
    private val _currentOffset: MutableFloatState,
    private val decayAnimationSpec: DecayAnimationSpec<Float>,
) : ParallaxToolbarState() {

    override val currentOffset by _currentOffset
    override val parallaxDistance get() = maxOffset

    override val collapseProgress by derivedStateOf {
        offsetFraction(currentOffset, minOffset, maxOffset)
    }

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
            // Skips the decay animation when almost no fling velocity is left.
            if (abs(available.y) < 0.01f) return Velocity.Zero

            val calcAnimState =
                AnimationState(initialValue = currentOffset, initialVelocity = available.y)
            calcAnimState.animateDecay(decayAnimationSpec) {
                // The decay may run past a bound, but the stored offset stays clamped on every
                // frame.
                _currentOffset.floatValue = value.coerceIn(minOffset, maxOffset)
            }

            // Reports as consumed the velocity used up by the decay.
            return Velocity(0f, available.y - calcAnimState.velocity)
        }
    }

    override val nestedScrollConnection = scrollConnection

    override var scrollableState by mutableStateOf<ScrollableState?>(null)

    private fun consumeScroll(available: Offset): Offset {
        val prevOffset = currentOffset
        _currentOffset.floatValue =
            (_currentOffset.floatValue + available.y).coerceIn(minOffset, maxOffset)
        // Returns only the change actually applied. With offset -10, minOffset -100 and
        // available.y -150, the offset becomes -100 and -90 is consumed.
        return Offset(0f, currentOffset - prevOffset)
    }
}
