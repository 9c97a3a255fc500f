package gesture

import android.content.res.Resources
import velocity.Velocity

/**
 * The mini player card's touch state and what a tap, a drag step (dx, dy) and the release of a
 * drag (its velocity) do.
 */
class MiniPlayerGesture(
    val onTap: () -> Unit,
    val onDrag: (Float, Float) -> Unit,
    val onFling: (Velocity) -> Unit,
) {
    /** Moves shorter than this, in pixels, are no drag yet. */
    val touchSlop: Float = Resources.getSystem().displayMetrics.density * 8f
    var lastX = 0f
    var lastY = 0f
    var downX = 0f
    var downY = 0f
    var downTime = 0L
    var isDragging = false
}
