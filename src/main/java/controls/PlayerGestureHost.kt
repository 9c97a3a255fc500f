package controls

/** What the player's gestures act on: hold seeking, the screen lock and the controls. */
class PlayerGestureHost(
    val holdForward: () -> Unit,
    val holdBackward: () -> Unit,
    val playerAction: () -> Boolean,
    val observersContract: () -> Unit
)
