package com.lanlania.garlador.common_app.util

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween

object MediaAnimationUtils {
    /**
     * Runs a like/dislike animation's progress from 0 to 1, handing each frame's value to
     * [onProgress]; at 1 the buttons show their static icon again.
     */
    suspend fun animateProgress(onProgress: (Float) -> Unit) {
        animate(0f, 1f, animationSpec = tween(1000)) { value, _ -> onProgress(value) }
    }
}
