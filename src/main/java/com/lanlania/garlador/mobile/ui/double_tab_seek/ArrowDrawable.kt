/*
 * Draws an animated seek arrow with a blurred shadow into an offscreen bitmap during the
 * cache-draw pass, then paints that bitmap over the content. Progress and alpha come from lambdas
 * that are read on each pass, so the owner can animate them. The same progress also drives the
 * graphics-layer transform, which scales the arrow up and slides it from its start offset to rest.
 */
package com.lanlania.garlador.mobile.ui.double_tab_seek

import android.graphics.BlurMaskFilter
import android.graphics.PorterDuff
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.Dp
import com.lanlania.garlador.common_app.compose.utils.CacheDrawer

data class Arrow(
    val color: Color,
    val strokeWidth: Dp,
    val shadowBlurRadius: Dp,
    val startOffset: Dp,
    val direction: SeekArrowShape,
    val shadowAlpha: Float,
    val alpha: () -> Float,
    val animationValue: () -> Float,
) : CacheDrawer {


    private val arrowPaint: Paint = Paint().apply {
        style = PaintingStyle.Stroke
        strokeCap = StrokeCap.Round
        strokeJoin = StrokeJoin.Round
    }

    private val shadowPaint: Paint = Paint().apply {
        style = PaintingStyle.Stroke
        strokeCap = StrokeCap.Round
        strokeJoin = StrokeJoin.Round
    }

    /**
     * With Size.Zero as the start value, the first non-zero size builds the bitmap. While the size
     * stays zero, no bitmap exists and only the content is drawn.
     */
    private var lastSize: Size = Size.Zero
    private var bitmap: ImageBitmap? = null
    private var imageBitmap: Canvas? = null

    override fun CacheDrawScope.onCacheDraw(): DrawResult {
        val animation = animationValue()


        // Converts dp to px by hand, so 2 dp at density 3 gives 6 px.
        val strokeWidthPx = strokeWidth.value * density
        val shadowBlurRadiusPx = shadowBlurRadius.value * density
        // Twice the blur radius in px is passed to arrowPath below.
        val strokeHalfPx = shadowBlurRadiusPx * 2


        // Recreate the offscreen bitmap only when the drawing size changes
        if (size != lastSize) {
            lastSize = size
            bitmap = ImageBitmap(size.width.toInt(), size.height.toInt())
            imageBitmap = Canvas(bitmap!!)
        }


        val arrowPath = direction.arrowPath(
            size.width,
            size.height,
            animation,
            strokeHalfPx
        )

        val shadowColor = Color.Black.copy(alpha = shadowAlpha)
        shadowPaint.apply {
            this.color = shadowColor
            this.strokeWidth = strokeWidthPx
            // An OUTER blur paints only the halo outside the stroke shape.
            asFrameworkPaint().maskFilter =
                BlurMaskFilter(shadowBlurRadiusPx, BlurMaskFilter.Blur.OUTER)
        }

        arrowPaint.apply {
            this.color = this@Arrow.color
            this.strokeWidth = strokeWidthPx
        }



        imageBitmap?.apply {
            // Clears the reused bitmap so the previous frame's path does not linger. The shadow is
            // then drawn first, so the arrow stroke covers it.
            nativeCanvas.drawColor(android.graphics.Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

            drawPath(arrowPath, shadowPaint)
            drawPath(arrowPath, arrowPaint)
        }



        return onDrawWithContent {
            drawContent()
            bitmap?.let { drawImage(it) }
        }
    }

    override fun GraphicsLayerScope.drawContent() {
        val animation = animationValue()
        // Scale follows progress but never drops below 0.6, so 0.3 gives 0.6 and 0.8 gives 0.8.
        val scale = animation.coerceIn(0.6f, 1f)
        scaleX = scale
        scaleY = scale
        val offset = startOffset.toPx()
        // The offset shrinks linearly to zero: it is full at progress 0, half at 0.5 and gone at
        // 1.
        val arrowOffset = direction.arrowOffset(offset) * (1f - animation)
        translationX = arrowOffset.x
        translationY = arrowOffset.y
        this.alpha = this@Arrow.alpha()
    }
}
