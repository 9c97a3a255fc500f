/*
 * Builds a composable modifier factory that animates a pulse: a float eases toward 1 while
 * animatedVisibility() returns true and toward 0 otherwise, following spec.
 * PulseGraphicsLayerBlock reads that animated state to scale the layer and clip it to rounded
 * corners. DrawContentClipBlock then draws the content plus a stroked rounded outline whose
 * corners and alpha follow the same state. The Path, Paint and both blocks are remembered, so
 * frames reuse them and they are rebuilt only when their keys change.
 */
package com.lanlania.garlador.common_app.compose.common

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

fun AnimatedPulseModifier(
    animatedVisibility: () -> Boolean,
    spec: AnimationSpec<Float>,
    color: Color,
    shadowRadiusProvider: Float,
    startScale: Float,
    endScale: Float
): @Composable Modifier.() -> Modifier = {
    val animStateIsVisible = animateFloatAsState(
        if (animatedVisibility()) 1f else 0f,
        spec
    )
    val clip = remember { Path() }

    val density = LocalDensity.current

    val paint = remember(color, shadowRadiusProvider) {
        Paint().apply {
            this.color = color
            // Stroke width is given in dp and converted once here: at density 3, a value of 2f
            // becomes 6 px.
            strokeWidth = with(density) { shadowRadiusProvider.dp.toPx() }
            style = PaintingStyle.Stroke
        }
    }

    val layerBlock = remember(animStateIsVisible, startScale, endScale) {
        PulseGraphicsLayerBlock(
            startScale = startScale,
            endScale = endScale,
            state = animStateIsVisible
        )
    }
    val layered = graphicsLayer(layerBlock)

    val drawBlock = remember(animStateIsVisible, endScale, clip, paint, color) {
        DrawContentClipBlock(
            radius = endScale,
            clip = clip,
            state = animStateIsVisible,
            paint = paint,
            color = color
        )
    }
    layered.drawWithContent(drawBlock)
}
