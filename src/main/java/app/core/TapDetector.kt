/*
 * Decides whether a touch on a view counts as a tap. It scales the coordinates to the view size,
 * applies the hit test and ignores multi-touch, and on each press fires onTap if enabled or if
 * within 300 ms of the previous press.
 */
package app.core

import android.view.MotionEvent
import android.view.View

class TapDetector(
    val hitTest: (Float, Float) -> Boolean,
    val isEnabled: () -> Boolean,
    val onTap: () -> Unit,
) {
    var lastTapTime = 0L

    fun handleTouch(view: View, event: MotionEvent): Boolean {
        // Rejecting a zero size keeps the division below from producing infinity or NaN.
        if (view.width <= 0 || view.height <= 0) return false
        // The hit test receives coordinates relative to the view size.
        val normalizedX = event.x / view.width
        val normalizedY = event.y / view.height
        if (!hitTest(normalizedX, normalizedY)) return false
        if (event.pointerCount > 1) return false

        if (event.action == MotionEvent.ACTION_DOWN) {
            val currentTime = System.currentTimeMillis()
            val diff = currentTime - lastTapTime
            lastTapTime = currentTime
            // Presses at 1000 and 1200 ms give a diff of 200, which fires even while disabled; the
            // first press is compared against 0.
            if (isEnabled() || diff < 300) onTap()
        }
        // Any action that passes the checks, not only a press, is consumed exactly when enabled.
        return isEnabled()
    }
}
