/*
 * Keeps a number picker's scroll position as a float offset counted in laps of the list, where 1.0
 * passes every item once. Drags enter through the inner DraggableState, and animations enter
 * through animateToTargetPosition. Both leave animatedOffset and scrollOffset equal, and the
 * derived indices read scrollOffset through indexOfOffset. Without circular the offset is clamped,
 * while circular offsets run past 0 and 1 and wrap when mapped to an index.
 */
package com.lanlania.garlador.common_app.compose.customUI.number_picker

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf

import kotlinx.coroutines.Job

import kotlin.math.floor

@Stable
class NumberPickerState(
    val visibleItemCount: Int,
    initialIndex: Int,
    private val animationSpec: AnimationSpec<Float>,
    internal val items: IntRange,
    private val circular: Boolean
) : DraggableState {
    internal val itemList: List<Int> = items.toList()
    internal val indexRange = itemList.indices
    internal val itemCount = itemList.size
    private val repeatFactor: Float = itemCount.toFloat() / visibleItemCount.toFloat()
    /**
     * This is the fraction of the list shown at once; 5 visible of 10 items gives 0.5.
     */
    private val itemSpan: Float = visibleItemCount / itemCount.toFloat()
    private val maxOffset = (itemList.lastIndex.toFloat() / itemCount.toFloat())

    // Shift that keeps the selected item in the middle of the visible window
    internal val centerOffset = (0.5f - (1f / (visibleItemCount * 2))) * itemSpan

    private var scrollJob: Job? = null

    private val scrollOffset = mutableFloatStateOf(0f)
    private val animatedOffset = mutableFloatStateOf(0f - centerOffset)
    private val canScrollForward by derivedStateOf {
        animatedOffset.floatValue < maxOffset
    }
    private val canScrollBackward by derivedStateOf {
        animatedOffset.floatValue > -centerOffset
    }

    private val isAnimating = mutableStateOf(false)

    /**
     * Drags move scrollOffset and animatedOffset together, and a positive delta lowers them. Without circular it stays in
     * [-centerOffset, maxOffset - centerOffset], while circular offsets grow unbounded and wrap in
     * indexOfOffset.
     */
    private val draggableState = DraggableState { delta: Float ->
        val currentOffset = if (circular) {
            scrollOffset.floatValue - delta
        } else {
            (scrollOffset.floatValue - delta).coerceIn(
                minimumValue = -centerOffset,
                maximumValue = (maxOffset - centerOffset)
            )
        }
        scrollOffset.floatValue = currentOffset
        animatedOffset.floatValue = currentOffset
    }

    val firstVisibleIndex by derivedStateOf {
        indexOfOffset(offset = scrollOffset.floatValue + centerOffset)
    }

    val lastVisibleIndex by derivedStateOf {
        indexOfOffset(offset = scrollOffset.floatValue + itemSpan + centerOffset)
    }

    /**
     * Stored offsets already subtract centerOffset, so indexOfOffset's half-span lands mid-item:
     * index 3 of 10 with 5 visible is stored as 0.1, and (0.1 + 0.25) * 10 = 3.5 floors to 3.
     */
    val selectedIndex by derivedStateOf {
        indexOfOffset(
            offset = scrollOffset.floatValue
        )
    }

    init {
        // coerceIn throws on an empty range, so an empty items range fails here; an out-of-range
        // initialIndex is clamped to the nearest end.
        setOffset(offset = initialIndex.coerceIn(indexRange).toFloat() / itemCount - centerOffset)
    }

    suspend fun animateToNext(): Int {
        val spec = animationSpec
        // itemSpan / visibleItemCount equals 1 / itemCount, exactly one item, added to the current
        // animatedOffset.
        return animateToTargetPosition(animatedOffset.floatValue + (itemSpan / visibleItemCount), spec)
    }

    suspend fun animateToPrevious(): Int {
        val spec = animationSpec
        return animateToTargetPosition(
            animatedOffset.floatValue - (itemSpan / visibleItemCount),
            spec
        )
    }

    suspend fun animateToTargetPosition(
        targetPosition: Float,
        animationSpec: AnimationSpec<Float>
    ): Int {
        isAnimating.value = true
        // The index comes from the raw target, then offsetForIndex snaps to that item's resting
        // offset: from 0.1 (10 items, 5 visible) the next target 0.2 gives (0.2 + 0.25) * 10 = 4.5
        // → 4, and offset 0.4 - 0.2 = 0.2.
        val targetIndex = indexOfOffset(offset = targetPosition)
        val targetOffset = offsetForIndex(
            index = targetIndex,
            offset = targetPosition,
            targetOffset = targetPosition + itemSpan
        )
        // Every animation frame passes through setOffset, so clamping and the scrollOffset sync
        // apply while animating.
        Animatable(initialValue = animatedOffset.floatValue)
            .animateTo(targetValue = targetOffset, animationSpec = animationSpec) {
                setOffset(offset = value)
            }
        isAnimating.value = false
        return targetIndex
    }

    // Maps a (possibly wrapped) offset to the index of the item at the middle of the range
    private fun indexOfOffset(offset: Float): Int {
        // This is ((offset + itemSpan / 2) mod 1) * itemCount; mod wraps negative and past-one
        // circular offsets back into one lap.
        val index: Float = ((offset + itemSpan + offset) / 2f).mod(other = 1f) * itemCount
        return floor(index).toInt()
    }

    private fun offsetForIndex(index: Int, offset: Float, targetOffset: Float): Float {
        val offsetBase: Float = (offset + targetOffset) / 2f
        val offsetMod = offsetBase.mod(1f)
        // Whole laps of the midpoint are added back, so a circular target of 1.2 resolves to 1.2
        // rather than jumping to 0.2.
        val offsetOffset = offsetBase - offsetMod
        return ((index).toFloat() / itemCount) + offsetOffset - centerOffset
    }

    /**
     * Writes animatedOffset and keeps scrollOffset in step with it.
     */
    internal fun setOffset(offset: Float) {
        animatedOffset.floatValue = if (circular) {
            offset
        } else {
            offset.coerceIn(
                minimumValue = -centerOffset,
                maximumValue = maxOffset - centerOffset
            )
        }
        scrollOffset.floatValue = animatedOffset.floatValue
    }

    override suspend fun drag(
        dragPriority: MutatePriority,
        block: suspend DragScope.() -> Unit
    ) {
        draggableState.drag(dragPriority, block)
    }

    override fun dispatchRawDelta(delta: Float) {
        draggableState.dispatchRawDelta(delta)
    }

}
