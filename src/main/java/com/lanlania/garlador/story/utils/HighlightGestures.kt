/*
 * Turns raw pointer events into story taps and long presses. A short tap on the left or right half
 * calls the matching click callback, while holding starts a press that ends on release. A delayed
 * coroutine sets the shared isPressDetected flag, and on release that flag decides between a click
 * and a press end.
 */
package com.lanlania.garlador.story.utils

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChanged
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

fun Modifier.highlightGestures(
    onLeftClick: () -> Unit,
    onRightClick: () -> Unit,
    onPressStarted: () -> Unit,
    onPressReleased: () -> Unit
): Modifier = this.pointerInput(Unit) {
    // Read once, and key Unit keeps the block from restarting, so later size changes are not seen.
    val width = size.width
    coroutineScope {
        val context = currentCoroutineContext()
        // Lives outside awaitEachGesture so the timer coroutine and the loop share it across
        // gestures.
        var isPressDetected = false
        val touchSlop = viewConfiguration.touchSlop

        awaitEachGesture {
            // Sums path length, not net displacement: 10 px right then 10 px left gives 20.
            var totalDrag = 0f
            var pointerId: PointerId? = null
            var pressJob: Job? = null

            while (isActive) {
                val e = awaitPointerEvent()

                // Events with zero or several changes are skipped, so multi-touch does nothing.
                if (e.changes.size != 1) continue

                val change = e.changes.last()
                val isDown = change.changedToDown()
                val isUp = change.changedToUp()
                val isDrag = change.positionChanged()

                // A pointer consumed elsewhere is ignored until it is released
                if (change.isConsumed) {
                    // Storing the id makes the branch below skip this pointer until it lifts.
                    pointerId = change.id
                    pressJob?.cancel()
                    pressJob = null
                    continue
                } else if (change.id == pointerId) {
                    if (isUp) {
                        pointerId = null
                    }
                    continue
                }

                if (isDrag) {
                    val dragAmount = change.position - change.previousPosition
                    totalDrag += dragAmount.getDistance()
                }

                if (isDown) {
                    isPressDetected = false
                    totalDrag = 0f
                    // Holding the pointer for 500 ms counts as a long press
                    pressJob = launch(context) {
                        delay(500)
                        onPressStarted()
                        isPressDetected = true
                    }
                }

                // Cancelling before the timer fires means a quick tap or a drag never starts a
                // press.
                if (!isPressDetected && (isUp || totalDrag > touchSlop)) {
                    pressJob?.cancel()
                }

                if (isUp && !isPressDetected && totalDrag <= touchSlop) {
                    // With width 1080, a release at x=400 is left and x=540 is right.
                    if (change.position.x < width / 2) {
                        onLeftClick()
                    } else {
                        onRightClick()
                    }
                }

                // Pairs with onPressStarted, however far the pointer moved meanwhile.
                if (isUp && isPressDetected) {
                    onPressReleased()
                    isPressDetected = false
                }
            }
        }
    }
}
