package com.lanlania.garlador.common_app.compose.common

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp

/**
 * Draws a soft shadow of color (at the given alpha) behind the content, blurred by blur dp and
 * moved down by offset dp.
 */
fun Modifier.coloredShadow(
    color: Color,
    offset: Float,
    blur: Int,
    alpha: Float,
): Modifier = drawBehind {
    drawIntoCanvas { canvas ->
        val paint = Paint()
        // Only the shadow layer shows; the rectangle itself is transparent.
        paint.asFrameworkPaint().apply {
            this.color = Color.Transparent.toArgb()
            setShadowLayer(blur.dp.toPx(), 0f, offset.dp.toPx(), color.copy(alpha = alpha).toArgb())
        }
        canvas.drawRect(0f, 0f, size.width, size.height, paint)
    }
}
