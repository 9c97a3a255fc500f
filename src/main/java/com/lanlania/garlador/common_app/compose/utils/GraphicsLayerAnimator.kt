/*
 * Provides Modifier helpers that drive a graphics layer from a VisibilityState. The state's alpha
 * Animatable is read inside a graphicsLayer block, and a per-frame callback turns that value into
 * opacity, scale or offset. The scale-fade and horizontal-slide helpers each create their own
 * state through their modifier classes, which start the animation in a LaunchedEffect.
 */
package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.NoInspectorInfo

internal fun Modifier.animateGraphicsLayer(
    state: VisibilityState,
    onLayerUpdate: GraphicsLayerScope.(alpha: Float) -> Unit,
): Modifier =
    composed(inspectorInfo = NoInspectorInfo) {
        // In inspection mode, such as previews, no layer is added, so the content appears without
        // the animated layer.
        if (LocalInspectionMode.current) return@composed this

        val currentOnLayerUpdate = rememberUpdatedState(onLayerUpdate)
        graphicsLayer {
            // Because alpha is read inside the layer block, each animation frame only re-runs this
            // block and does not trigger recomposition.
            currentOnLayerUpdate.value(this, state.alpha.value)
        }
    }

@Composable
internal fun rememberVisibilityState(): VisibilityState = rememberSaveable(
    saver = VisibilityState.Saver
) {
    VisibilityState()
}

internal fun scaleFadeInAnimation(
    animationSpec: FiniteAnimationSpec<Float> = tween(durationMillis = 500),
    delay: Long = 0,
    initialScale: Float = 1.3f,
): Modifier =
    Modifier.composed(inspectorInfo = NoInspectorInfo) {
        ScaleFadeInModifier(
            onStart = {},
            delay = delay,
            animationSpec = animationSpec,
            initialScale = initialScale
        ).modify(this)
    }

internal fun slideInHorizontallyAnimation(
    animationSpec: FiniteAnimationSpec<Float>,
    slideDuration: Long
): Modifier {
    return Modifier.composed(inspectorInfo = NoInspectorInfo) {
        SlideInHorizontallyModifier(
            slideDuration = slideDuration,
            animationSpec = animationSpec,
            initialOffset = 100F
        ).modify(this)
    }
}
