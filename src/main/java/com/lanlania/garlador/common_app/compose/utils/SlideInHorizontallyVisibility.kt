/*
 * Waits initialDelay milliseconds, then animates the visibility state; cancelling during the wait
 * skips the animation.
 */
package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.animation.core.AnimationSpec
import kotlinx.coroutines.delay

suspend fun slideInHorizontallyVisibility(
    initialDelay: Long,
    state: VisibilityState,
    spec: AnimationSpec<Float>
) {
    delay(initialDelay)
    state.animateVisibility(animationSpec = spec)
}
