/*
 * While the overlay is hidden, the player controls and all their descendants are hidden from
 * accessibility services; while it is visible, only that view itself is skipped, so its children
 * stay reachable.
 */
package com.lanlania.garlador.mobile.videoPlayer

import android.view.View
import app.ui.binding.PlayerLayoutBinding

fun applyOverlayAccessibility(activity: VideoPlayerActivity, isVisible: Boolean) {
    val binding = activity.binding
    // Does nothing until the activity has a binding.
    if (binding != null) {
        (binding as PlayerLayoutBinding).playerControls.rootView.importantForAccessibility =
            if (isVisible) View.IMPORTANT_FOR_ACCESSIBILITY_NO else View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    }
}
