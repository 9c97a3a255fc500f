/*
 * Draws a prepared shadow bitmap, tinted by the color filter and shifted by offset, and then draws
 * the content, unshifted, on top of it.
 */
package com.lanlania.garlador.common_app.compose.common

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset

class OffsetContentDrawLambda(
    val offset: DpOffset,
    val blurRadius: Dp,
    val spreadRadius: Dp,
    val shadowBitmap: ImageBitmap,
    val colorFilter: BlendModeColorFilter
) : (ContentDrawScope) -> Unit {

    override fun invoke(drawScope: ContentDrawScope) {
        with(drawScope) {
            val translateX: Float = offset.x.toPx()
            val translateY: Float = offset.y.toPx()
            drawContext.canvas.translate(translateX, translateY)
            try {
                // The bitmap was padded by blur + spread on each side.
                val topLeft: Float = -(blurRadius.toPx() + spreadRadius.toPx())
                // Drawing at minus the padding puts the shape's area of the bitmap over the
                // content bounds; blur and spread go through the same density that sized the
                // bitmap.
                drawImage(shadowBitmap, Offset(topLeft, topLeft), colorFilter = colorFilter)
            } finally {
                drawContext.canvas.translate(-translateX, -translateY)
            }
            drawContent()
        }
    }
}
