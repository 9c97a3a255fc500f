/*
 * A custom view that paints a vertical gradient of one color whose alpha falls off along a
 * Gaussian-shaped curve. Attributes set the color, direction and sample count at construction.
 * updateColors turns these into evenly spaced ARGB stops, and onDraw caches a LinearGradient over
 * the view's height until the height or the stops change.
 */
package com.lanlania.garlador.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import kotlin.math.exp

class VerticalShadow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val drawingRect = Rect()
    private val paint = Paint()
    private var shader: Shader? = null
    private var lastHeight = 0

    @ColorInt
    private var shadowColor = Color.WHITE

    private var alphaStops: List<Float> = emptyList()
    private var colors: IntArray = IntArray(0)
    private var sampleCount: Int = 20
    private var direction: Int = 0
    /**
     * Snapshot of the colors used for the last shader; it starts empty so the first draw with
     * stops builds one.
     */
    private var lastColors: IntArray? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ScoreVerticalShadow).run {
            setShadowColor(getColor(R.styleable.ScoreVerticalShadow_vShadowColor, Color.WHITE))
            direction = getInt(R.styleable.ScoreVerticalShadow_vShadowDirection, 0)
            sampleCount = getColor(R.styleable.ScoreVerticalShadow_vSampleCount, 10)
            recycle()
        }
        updateColors()
        lastColors = IntArray(0)
    }


    /**
     * Maps a position d in 0..1 to a weight from 1 down to 0 using exp(-0.8·d²)·(1−d); for
     * example, d=0.5 gives about 0.82·0.5 ≈ 0.41. Inputs outside the range clamp to the ends.
     */
    private fun gaussianWeight(delta: Float): Float {
        val start = 0.0f
        val end = 1.0f

        return when {
            delta == end -> start
            delta == start -> end
            delta in start..end -> exp((-(delta * delta) * 0.8f).toDouble()).toFloat() * (1 - delta)
            delta > end -> start
            delta < start -> end
            else -> start // Fallback to zero
        }
    }

    private fun buildWeights(numSamples: Int): List<Float> {
        val divisor = numSamples.toFloat()
        // Yields numSamples + 1 points including both ends; for example, 20 samples give 21
        // weights at 0, 0.05, …, 1.
        return (0..numSamples).map { gaussianWeight(it.toFloat() / divisor) }
    }

    private fun updateColors() {
        alphaStops = buildWeights(sampleCount)
        // Each stop's alpha scales with the color's own alpha, so an opaque color at weight 0.41
        // gives alpha 104. Direction 0 keeps the strongest stop at the top; any other value
        // reverses the list, so the shadow is strongest at the bottom.
        val baseAlpha = Color.alpha(shadowColor) / 255.0f
        colors = alphaStops.map { Color.argb((it * 255 * baseAlpha).toInt(), Color.red(shadowColor), Color.green(shadowColor), Color.blue(shadowColor)) }.let { if (direction == 0) it else it.reversed() }
            .toIntArray()
    }

    private fun setShadowColor(@ColorInt color: Int) {
        shadowColor = color
        // Only stores the color and requests a redraw; updateColors rebuilds the stops from it.
        postInvalidate()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        getDrawingRect(drawingRect)


        // Rebuilding only on a change avoids allocating a shader every frame, and comparing
        // against a copy catches stops that were changed in place.
        if (lastHeight != height || !lastColors.contentEquals(colors)) {
            lastHeight = height
            lastColors = colors.copyOf()
            // Null positions spread the stops evenly from y=0 to the rect height, and CLAMP holds
            // the end colors beyond them.
            shader = LinearGradient(
                drawingRect.exactCenterX(), 0f,
                drawingRect.exactCenterX(), drawingRect.height().toFloat(),
                colors, null,
                Shader.TileMode.CLAMP
            )
        }

        if (colors.isNotEmpty()) {
            paint.shader = shader
            canvas.drawRect(drawingRect, paint)
        }
    }

    companion object
}
