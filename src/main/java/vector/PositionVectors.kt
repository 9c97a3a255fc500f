package vector

import geometry.Position
import kotlin.math.hypot

/** The length of this offset taken as a vector from the origin. */
fun Position.distance(): Float = hypot(x, y)

/** The offset from [other] to this one. */
fun Position.subtract(other: Position): Position = Position(x - other.x, y - other.y)
