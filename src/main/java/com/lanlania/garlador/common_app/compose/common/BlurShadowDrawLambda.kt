/*
 * Runs as a cache-draw block: the mask bitmap and color filter set up here are reused by the
 * returned OffsetContentDrawLambda on each draw until the cache is rebuilt, such as on a size
 * change. Dp values are turned into pixels with the scope density. The bitmap is padded so the
 * blur and the spread are not clipped at its edges.
 */
package com.lanlania.garlador.common_app.compose.common

import android.graphics.BlurMaskFilter
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageBitmapConfig
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import kotlin.math.ceil

/**
 * Renders the shape once into an alpha mask (blurred and optionally spread) and draws it,
 * tinted with the shadow color, behind the content.
 */
class BlurShadowDrawLambda(
    val blurRadius: Dp,
    val spreadRadius: Dp,
    val shadowColor: Color,
    val shape: Shape,
    val offset: DpOffset
) : (CacheDrawScope) -> DrawResult {

    override fun invoke(drawScope: CacheDrawScope): DrawResult {
        val scaledBlur: Float = drawScope.density * blurRadius.value
        val scaledSpread: Float = drawScope.density * spreadRadius.value
        val shadowPaint = Paint()
        val mask: BlurMaskFilter? =
            if (scaledBlur > 0.0f) BlurMaskFilter(scaledBlur, BlurMaskFilter.Blur.NORMAL) else null
        // SrcIn keeps only the mask's coverage and gives it shadowColor, which suits the Alpha8
        // bitmap because it stores coverage only.
        val colorFilter = BlendModeColorFilter(shadowColor, BlendMode.SrcIn)
        val outline = drawScope.shape.createOutline(drawScope.size, drawScope.layoutDirection, drawScope)
        val inset: Float = scaledBlur + scaledSpread
        // Example: a 100x50 px shape with 8 px blur and 4 px spread gives an inset of 12 and a
        // 124x74 bitmap.
        val extra: Float = 2 * inset
        val w: Int = ceil(drawScope.size.width + extra).toInt()
        val h: Int = ceil(drawScope.size.height + extra).toInt()
        val shadowBitmap: ImageBitmap = ImageBitmap(w, h, ImageBitmapConfig.Alpha8)
        val c: Canvas = Canvas(shadowBitmap)
        if (scaledSpread > 0.0f) {
            c.translate(inset, inset)
            c.drawOutline(outline, shadowPaint)
            // The stroke is centered on the outline, so a width of twice the spread reaches spread
            // pixels outside it; only this stroke carries the blur mask.
            shadowPaint.style = PaintingStyle.Stroke
            shadowPaint.strokeWidth = scaledSpread * 2
            shadowPaint.asFrameworkPaint().maskFilter = mask
            c.drawOutline(outline, shadowPaint)
        } else {
            shadowPaint.style = PaintingStyle.Fill
            shadowPaint.asFrameworkPaint().maskFilter = mask
            // Shifts the outline away from the bitmap edge by the blur padding.
            c.translate(scaledBlur, scaledBlur)
            c.drawOutline(outline, shadowPaint)
        }
        // OffsetContentDrawLambda draws the bitmap at minus (blur + spread), which cancels this
        // padding.
        return drawScope.onDrawWithContent(
            OffsetContentDrawLambda(offset, blurRadius, spreadRadius, shadowBitmap, colorFilter)
        )
    }

    /**
     * Makes drawScope.shape above resolve to the constructor's shape.
     */
    private val CacheDrawScope.shape: Shape
        get() = this@BlurShadowDrawLambda.shape
}
