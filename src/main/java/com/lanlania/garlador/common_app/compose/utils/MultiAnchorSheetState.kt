/*
 * Tracks a vertically dragged sheet that settles at one of several anchors, each giving its
 * visible share of the measured height through peekHeight. The drag handler moves a shared offset
 * within the anchors' range and sets isAnimating. On release, onDragStopped picks the nearest
 * anchor and animateToAnchor springs the offset there, recording the target. currentAnchor and
 * progressProperty derive from that offset, so requireHeight must hold the measured size before
 * offsets mean anything.
 */
package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

open class MultiAnchorSheetState(
    initialAnchor: PeekHeight,
    anchorPoints: List<PeekHeight>,
) {
    internal val anchors = anchorPoints
    private val minOffset = anchors.minOf { it.peekHeight }
    private val maxOffset = anchors.maxOf { it.peekHeight }
    val isAnimating = mutableStateOf(false)
    internal val targetAnchor = mutableStateOf(initialAnchor)
    /**
     * This is the anchor the offset is closest to; on a tie, maxBy keeps the first one in list
     * order.
     */
    val currentAnchor by derivedStateOf { anchors.maxBy { fractionTowards(it) } }
    /**
     * Gives the pair of peekHeights around the current position: the current anchor and the next
     * one in list order, or the previous and the current one when the current anchor is last.
     */
    val progressProperty by derivedStateOf {
        val currentAnchor = currentAnchor
        val currentIndex = anchors.indexOf(currentAnchor)
        if (currentIndex == anchors.lastIndex) {
            anchors[currentIndex - 1].peekHeight to currentAnchor.peekHeight
        } else {
            currentAnchor.peekHeight to anchors[currentIndex + 1].peekHeight
        }
    }
    val requireHeight = mutableStateOf<IntSize>(IntSize.Zero)
    private val offsetState = mutableFloatStateOf(0f)
    internal val offsetValue get() = offsetState
    private var offset: Float
        get() = offsetState.floatValue
        set(value) {
            offsetState.floatValue = value
        }

    /**
     * Gives the anchor's offset from the top. With height 1000, peekHeight 0.3 gives 700 and
     * peekHeight 1 gives 0.
     */
    fun PeekHeight.anchorOffset() =
        (1 - peekHeight) * requireHeight.value.height

    /**
     * How near the sheet is to the anchor: 1 on it, falling to 0 a whole height away. Before the
     * sheet is measured, 1 only for the anchor it is headed to.
     */
    fun fractionTowards(anchor: PeekHeight): Float {
        val height = requireHeight.value.height
        if (height == 0) return if (targetAnchor.value == anchor) 1f else 0f
        return (1f - abs(offset - anchor.anchorOffset()) / height).coerceIn(0f, 1f)
    }

    suspend fun animateToAnchor(anchor: PeekHeight) {
        if (anchor !in anchors) return

        targetAnchor.value = anchor
        val targetOffset = anchor.anchorOffset()

        animate(
            initialValue = offset,
            targetValue = targetOffset,
            animationSpec = spring()
        ) { value, _ ->
            offset = value
        }
    }

    suspend fun onDragStopped(velocity: Float) {
        // Predict where to land
        val predictedOffset = if (abs(velocity) > 1000) {
            offset + velocity * 0.2f // extrapolate
        } else {
            offset
        }

        val nearestAnchor = anchors.minByOrNull {
            kotlin.math.abs(it.anchorOffset() - predictedOffset)
        }

        if (nearestAnchor != null) {
            animateToAnchor(nearestAnchor)
        }

        isAnimating.value = false
    }

    /** The sheet's drag: vertical drags move it between the anchors' offsets; on release it settles on the nearest anchor. */
    fun multiAnchorPointerHandler(): suspend PointerInputScope.() -> Unit = {
        coroutineScope {
            detectVerticalDragGestures(onDragEnd = { launch { onDragStopped(0f) } }) { change, dragAmount ->
                change.consume()
                isAnimating.value = true
                offset = (offset + dragAmount).coerceIn(
                    anchors.minOf { it.anchorOffset() },
                    anchors.maxOf { it.anchorOffset() }
                )
            }
        }
    }
}
