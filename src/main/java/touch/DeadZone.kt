package touch

/** Margins along the view's edges (pixels) in which a gesture may not start. */
class DeadZone(val left: Float, val top: Float, val right: Float, val bottom: Float) {
    fun allows(x: Float, y: Float, width: Int, height: Int): Boolean =
        x >= left && y >= top && x <= width - right && y <= height - bottom
}
