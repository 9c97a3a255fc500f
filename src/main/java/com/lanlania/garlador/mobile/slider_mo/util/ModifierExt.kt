/*
 * Extends a Modifier so that its content is drawn first and then covered by a gradient over the
 * full height and a second gradient over the right half of the width. The result is then passed to
 * backgroundColorWithShimmerBrush with c.q() and 0.2f.
 */
package com.lanlania.garlador.mobile.slider_mo.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import com.microsoft.clarity.yl.c
import com.lanlania.garlador.common_app.compose.common.backgroundColorWithShimmerBrush

fun Modifier.sliderGradients(): Modifier {
    // Vertical and horizontal gradient overlays drawn over the content
    return this.drawWithContent {
        val verticalGradient = Brush.verticalGradient(
            colorStops = arrayOf(
                0.0f to c.z(),
                1.0f to c.q()
            ),
            startY = 0f,
            endY = size.height
        )
        // The gradient spans only from half the width to the right edge, so with the default clamp
        // mode the left half is filled with the first stop, c.z(). For a width of 400 the blend
        // runs from x 200 to x 400.
        val horizontalGradient = Brush.horizontalGradient(
            colorStops = arrayOf(
                0f to c.z(),
                1f to c.q().copy(alpha = .4f)
            ),
            startX = size.width.div(2),
            endX = size.width
        )
        // Content is drawn before both rectangles so the gradients paint on top of it; drawing it
        // last would cover them.
        drawContent()
        drawRect(verticalGradient)
        drawRect(horizontalGradient)
    }.backgroundColorWithShimmerBrush(c.q(), 0.2f)
}
