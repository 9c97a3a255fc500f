package controls

/** Which of the play, forward and backward buttons can be pressed, and how the play button shows. */
data class ControlsState(
    val playButtonEnabled: Boolean,
    val forwardButtonEnabled: Boolean,
    val backwardButtonEnabled: Boolean,
    val mode: PlaybackMode,
)

sealed class PlaybackMode {
    /** The buttons are shown; their visibility changes are animated unless buffering. */
    data class PlaybackModeActive(val animateVisibility: Boolean) : PlaybackMode()
    data object Inactive : PlaybackMode()
}
