package com.lanlania.garlador.mobile.videoPlayer.utils.drag_gesture

/**
 * Phases of one drag gesture, from first touch to release.
 */
internal enum class DragState {
    /**
     * The user touches the screen
     */
    Started,

    /**
     * Users moves her/his finger
     */
    Moved,

    /**
     * Users lifts her/his finger from the screen
     */
    Stopped
}
