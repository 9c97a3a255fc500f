package touch

/** Where a press that may become a hold went down. */
data class HoldState(val x: Float, val y: Float)
