/*
 * Paints a vertical gradient behind the content, then draws the content on top. The gradient
 * starts with stops of rising alpha and reaches the full color at a boundary that moves down as
 * progress grows. Below that boundary the rest of the height keeps the full color. The boundary is
 * worked out again from progressProvider on every draw.
 */
package com.lanlania.garlador.common_app.compose.common

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp

class AlphaGradientDrawLambda(
    val fadeDistance: Dp,
    val progressProvider: () -> Float,
    val steps: Int,
    val alphas: List<Float>,
    val color: Color
) : (ContentDrawScope) -> Unit {

    override fun invoke(drawScope: ContentDrawScope) {
        with(drawScope) {
            val height: Float = size.height
            val fadePx: Float = fadeDistance.toPx()
            // Fraction of the height where the fade ends; for example progress 0.5, fade 100 px
            // and height 400 px give 0.125.
            val fadeStopY: Float = progressProvider() * fadePx / height
            val stops = buildList {
                for (i in 0 until steps) {
                    val stopProgress: Float = i.toFloat() / steps
                    // An index past the end of alphas gives a fully transparent stop.
                    val alpha: Float = alphas.getOrNull(i) ?: 0.0f
                    val stopColor: Color = color.copy(alpha = color.alpha * alpha)
                    // Stops are spread evenly above the boundary; with 4 steps and boundary 0.25
                    // they sit at 0, 0.0625, 0.125 and 0.1875.
                    add(Pair(stopProgress * fadeStopY, stopColor))
                }
                add(Pair(fadeStopY, color))
                add(Pair(1.0f, color))
            }
            drawRect(
                brush = Brush.verticalGradient(
                    *stops.toTypedArray(),
                    startY = 0.0f,
                    endY = size.height
                ),
                topLeft = Offset.Zero,
                size = size
            )
            drawContent()
        }
    }
}
