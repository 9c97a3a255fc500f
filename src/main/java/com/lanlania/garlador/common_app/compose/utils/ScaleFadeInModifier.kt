/*
 * Runs a delayed scale-and-fade entrance: a remembered VisibilityState is animated from a
 * LaunchedEffect after the delay, and ScaleFadeInUpdate maps its alpha onto layer opacity and
 * scale.
 */
package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier

internal class ScaleFadeInModifier(
    private val onStart: () -> Unit,
    private val delay: Long,
    private val animationSpec: AnimationSpec<Float>,
    private val initialScale: Float
) {

    @Composable
    fun modify(modifier: Modifier): Modifier {
        val state = rememberVisibilityState()
        val currentOnStart = rememberUpdatedState(onStart)

        // Keyed on Unit, so it runs once each time this enters composition, and the latest onStart
        // runs even when a restored state skips the animation.
        LaunchedEffect(Unit) {
            kotlinx.coroutines.delay(delay)
            currentOnStart.value()
            state.animateVisibility(animationSpec)
        }

        val onLayerUpdate = remember(initialScale) { ScaleFadeInUpdate(initialScale) }

        return modifier.animateGraphicsLayer(
            state = state,
            onLayerUpdate = onLayerUpdate
        )
    }
}
