package gesture

import touch.DeadZone

/**
 * Sends slides that start inside the part of the view given by [xRange] and [yRange] (fractions of
 * its width and height) and outside [deadZone] to [tracker].
 */
class SlideGestureHandler(
    private val xRange: ClosedFloatingPointRange<Float>,
    private val yRange: ClosedFloatingPointRange<Float>,
    private val deadZone: DeadZone,
    private val tracker: SlideValueTracker
) {
    private var active = false
    private var startX = 0f
    private var startY = 0f
    var isSliding = false
        private set

    fun onDown(x: Float, y: Float, width: Int, height: Int) {
        active = width > 0 && height > 0 && x / width in xRange && y / height in yRange &&
            deadZone.allows(x, y, width, height)
        startX = x
        startY = y
        isSliding = false
    }

    fun onMove(x: Float, y: Float): Boolean {
        if (!active) return false
        if (tracker.onSlide(x - startX, y - startY)) isSliding = true
        return isSliding
    }

    fun onUp() {
        active = false
        isSliding = false
        tracker.end()
    }
}
