/*
 * Waits out the delay, invokes the current start callback, then animates the visibility state.
 */
package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

suspend fun scaleFadeInVisibility(
    initialDelay: Long,
    startLambda: State<() -> Unit>,
    state: VisibilityState,
    spec: AnimationSpec<Float>
) {
    delay(initialDelay)
    // Reads the State after the delay, so the newest callback is the one that runs.
    startLambda.value.invoke()
    state.animateVisibility(animationSpec = spec)
}
