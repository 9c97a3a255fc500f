/*
 * Tracks a one-way show animation: a saveable visible flag, plus an alpha Animatable that
 * animateVisibility moves to 1.
 */
package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver

class VisibilityState(visible: Boolean = false) {

    private val visibleState = mutableStateOf(visible)

    val isVisible
        get() = visibleState.value

    val alpha = Animatable(initialValue = if (visible) 1f else 0f)

    suspend fun animateVisibility(animationSpec: AnimationSpec<Float>) {
        // The flag is set before animating, so repeated or overlapping calls start at most one
        // animation.
        if (isVisible) return
        visibleState.value = true
        alpha.animateTo(
            targetValue = 1f,
            animationSpec = animationSpec
        )
    }

    companion object {
        /**
         * Only the flag is saved, and on restore alpha is rebuilt as 1 or 0, so an item already
         * shown does not replay its entrance.
         */
        val Saver: Saver<VisibilityState, *> = androidx.compose.runtime.saveable.Saver(
            save = { it.visibleState.value },
            restore = { VisibilityState(it) }
        )
    }
}
