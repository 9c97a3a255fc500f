/*
 * Suspends while the given visibility state animates using the supplied spec.
 */
package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.animation.core.AnimationSpec

suspend fun animateBlurVisibility(
    state: VisibilityState,
    spec: AnimationSpec<Float>
) = state.animateVisibility(animationSpec = spec)
