/*
 * Runs a delayed fade-and-slide entrance in the same way as the scale variant, using
 * AlphaFadeUpdate so the layer moves horizontally from initialOffset pixels while it fades in.
 */
package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal class SlideInHorizontallyModifier(
    private val slideDuration: Long,
    private val animationSpec: AnimationSpec<Float>,
    private val initialOffset: Float,
) {

    @Composable
    fun modify(modifier: Modifier): Modifier {
        val state = rememberVisibilityState()

        // slideDuration is the wait before the animation starts, and the animation's length comes
        // from animationSpec.
        LaunchedEffect(Unit) {
            kotlinx.coroutines.delay(slideDuration)
            state.animateVisibility(animationSpec)
        }

        val onLayerUpdate = remember(initialOffset) {
            AlphaFadeUpdate(startAlpha = initialOffset)
        }

        return modifier.animateGraphicsLayer(
            state = state,
            onLayerUpdate = onLayerUpdate,
        )
    }
}
