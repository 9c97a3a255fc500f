package geometry

/**
 * A top-left offset in pixels inside a parent.
 */
data class Position(val x: Float, val y: Float)
