package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.Modifier

/** Fades and scales the element in (from [initialScale] to 1) after [delayMillis]. */
fun Modifier.scaleFadeIn(
    animationSpec: FiniteAnimationSpec<Float>,
    delayMillis: Long,
    initialScale: Float,
): Modifier = then(scaleFadeInAnimation(animationSpec, delayMillis, initialScale))
