/*
 * Draws a horizontal progress bar: the canvas is clipped to the shape and filled with the
 * background colour, then a rectangle spanning the progress fraction of the width is drawn from
 * the start edge of the current layout direction.
 */
package com.lanlania.garlador.common_app.customUI

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.foundation.shape.CircleShape

@Composable
fun LinearProgress(
    modifier: Modifier = Modifier,
    color: Color,
    backgroundColor: Color,
    progress: () -> Float,
    shape: Shape = CircleShape,
) {
    // For progress 0.25 on a 200px-wide canvas, the bar is 50px wide; in right-to-left layout it
    // starts at x = 0.75 × 200 = 150, so it fills the rightmost 50px.
    Canvas(
        modifier = modifier
            .clip(shape)
            .background(backgroundColor),
        onDraw = {
            val isLtr = layoutDirection == LayoutDirection.Ltr
            drawRect(
                color = color,
                topLeft = Offset(
                    x = if (isLtr) 0F else (1 - progress()) * size.width,
                    y = 0F,
                ),
                size = Size(width = progress() * size.width, height = size.height),
            )
        },
    )
}
