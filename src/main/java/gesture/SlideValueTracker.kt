package gesture

import kotlin.math.abs

/**
 * Turns a vertical slide into a value of [controller]: a slide of [slideDistanceY] upwards adds 1.
 * A slide starts once it has moved [minSlideDistance] vertically and no more than [slideDistanceX]
 * sideways; the distance counted is capped at [maxSlideDistance].
 */
class SlideValueTracker(
    private val controller: Float_Controller,
    private val slideDistanceX: Float,
    private val slideDistanceY: Float,
    private val maxSlideDistance: Float,
    private val minSlideDistance: Float
) {
    private var sliding = false
    private var startValue = 0f
    private var startDy = 0f

    /** Returns whether the move counts as a slide. dx and dy are measured from the touch-down. */
    fun onSlide(dx: Float, dy: Float): Boolean {
        if (!sliding) {
            if (abs(dy) < minSlideDistance || abs(dx) > slideDistanceX) return false
            controller.reset()
            startValue = controller.value()
            startDy = dy
            sliding = true
        }
        val distance = (startDy - dy).coerceIn(-maxSlideDistance, maxSlideDistance)
        controller.setValue((startValue + distance / slideDistanceY).coerceIn(0f, 1f))
        return true
    }

    fun end() {
        sliding = false
    }
}
