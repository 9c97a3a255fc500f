/*
 * Delays by initialDelay milliseconds, then suspends until the visibility state's animation with
 * the given spec returns.
 */
package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.animation.core.AnimationSpec
import kotlinx.coroutines.delay

suspend fun slideInVerticallyVisibility(
    initialDelay: Long,
    state: VisibilityState,
    spec: AnimationSpec<Float>
) {
    delay(initialDelay)
    state.animateVisibility(animationSpec = spec)
}
