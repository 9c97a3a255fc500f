/*
 * Visibility policy for the controls: pinned visible, pinned hidden, or Normal with auto-hide, its
 * delay in ms, and a fade length.
 */
package com.lanlania.garlador.mobile.videoPlayer.utils

sealed class VisibilityMode {
    data object AlwaysVisible : VisibilityMode()

    data object AlwaysHide : VisibilityMode()

    data class Normal(
        val autoHide: Boolean = true,
        val autoHideDuration: Long = 5000,
        val animationDuration: Long = 300
    ) : VisibilityMode()
}
