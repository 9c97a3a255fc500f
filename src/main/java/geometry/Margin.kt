package geometry

/**
 * Distances in pixels from each edge of a parent.
 */
data class Margin(val left: Int, val top: Int, val right: Int, val bottom: Int)
