package velocity

/** A gesture's speed on each axis, in pixels per millisecond. */
data class Velocity(val x: Float, val y: Float)
