/*
 * Draws the content, then lays a vertical gradient over a strip of height fadeDistance at the
 * bottom edge. The gradient runs through colors from the top of the strip down to the bottom edge.
 */
package com.lanlania.garlador.common_app.compose.common

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class ColorFadeDrawLambda(val fadeDistance: Dp, val colors: List<Color>) : (ContentDrawScope) -> Unit {

    override fun invoke(drawScope: ContentDrawScope) {
        with(drawScope) {
            drawContent()
            if (fadeDistance == 0.dp) return
            val top: Float = size.height - fadeDistance.toPx()
            val start = Offset(0.0f, top)
            // The default rect size reaches from topLeft to the bottom-right corner; with height
            // 300 px and fade 40 px it paints y 260 to 300 across the full width.
            drawRect(
                brush = Brush.verticalGradient(colors, start.y, size.height),
                topLeft = start
            )
        }
    }
}
