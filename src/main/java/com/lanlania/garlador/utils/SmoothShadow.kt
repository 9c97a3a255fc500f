/*
 * Builds a view that paints a one-direction colour fade, such as a soft shadow edge, from alpha
 * stops worked out once at construction. The init block reads the styled attributes, samples a
 * falloff curve into a list of alphas, and turns them into ARGB colours in the shadow's RGB. Each
 * onDraw wraps those colours in a LinearGradient along the chosen axis, rebuilds it only when the
 * size or colours change, and fills the view's drawing rect with it.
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
import res.ShadowStyleable
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.sqrt

class SmoothShadow(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    private val drawingRect by lazy { Rect() }
    private var gradient: LinearGradient? = null
    private val direction: Int
    private var cachedHeight = 0
    private var cachedWidth = 0
    private val paint = Paint()
    private var shadowColor = Color.WHITE
        set(value) {
            field = value
            postInvalidate()
        }
    private var alphas: List<Float> = listOf()
    private var colors = IntArray(0)
    /**
     * Starts empty, so the first onDraw never matches colors and always builds the gradient.
     */
    private var lastColors: IntArray

    companion object {
        /**
         * Equals 1 at x = 0 and 0 at x = 1; a higher strength makes the drop steeper, e.g. x =
         * 0.5, strength 0.8 gives 0.5 * exp(-0.2) ≈ 0.41.
         */
        @JvmStatic
        fun falloff(x: Float, strength: Float): Float = (1 - x) * exp(-x * x * strength)
    }

    init {
        val attributes = context.obtainStyledAttributes(attrs, ShadowStyleable.smoothShadowAttrs)
        shadowColor = attributes.getColor(0, shadowColor)
        direction = attributes.getInt(2, 0)
        // The loops below emit stepCount + 1 stops, at x = 0, 1/stepCount, …, 1; the default of 10
        // gives 11 colours.
        val stepCount = attributes.getColor(1, 10)
        val strength =
            attributes.getFloat(3, 0.8f).coerceIn(0f, 1f)
        val blurMode = attributes.getInt(4, 2)
        attributes.recycle()

        val normalizeAlpha = ArrayList<Float>(10)
        // Mode 2 samples the plain falloff on [0, 1], pinning the ends to exactly 1 and 0.
        if (blurMode == 2) {
            (0..stepCount).forEach {
                val x = (it.toFloat() / stepCount)

                normalizeAlpha.add(
                    when {
                        x == 1f -> 0f
                        x == 0f -> 1f
                        x in 0f..1f -> falloff(x, strength)
                        x > 1f -> 0f
                        x < 0f -> 1f
                        else -> 0f
                    }
                )
            }
        } else {
            val blurStrength: Float = strength.coerceIn(0.1f, 1f)
            // This is the smaller root of the falloff's derivative, which is where the curve
            // peaks; for strength 1 it is (1 - √3) / 2 ≈ -0.366.
            val initialX: Float = (blurStrength - sqrt(blurStrength * (blurStrength + 2f))) /
                    (2f * blurStrength)
            // With initialX below zero, initialX + maxX is exactly 1, so the samples run from the
            // peak down to the falloff's zero.
            val maxX: Float = abs(1f - initialX)
            // Dividing by the peak value makes the first stop 1 and keeps every other stop at or
            // below it; for strength 1 the divisor is about 1.19.
            val minValue = falloff(initialX, blurStrength)

            (0..stepCount).forEach {
                val x = it.toFloat() / stepCount
                val value = when {
                    x == 1f -> 0f
                    x == 0f -> 1f
                    x in 0f..1f -> falloff(initialX + maxX * x, blurStrength) / minValue
                    x > 1f -> 0f
                    x < 0f -> 1f
                    else -> 0f
                }
                normalizeAlpha.add(value)
            }
        }

        alphas = normalizeAlpha

        val r = Color.red(shadowColor)
        val g = Color.green(shadowColor)
        val b = Color.blue(shadowColor)
        // Each stop's alpha is scaled by the colour's own alpha, e.g. stop 0.41 on an opaque
        // colour gives alpha 104.
        val baseAlpha = Color.alpha(shadowColor) / 255f

        // Directions 1 and 3 fade the other way round
        colors = alphas
            .map { Color.argb((255 * it * baseAlpha).toInt(), r, g, b) }
            .let { if (direction == 1 || direction == 3) it.reversed() else it }
            .toIntArray()

        lastColors = IntArray(0)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        getDrawingRect(drawingRect)

        // Directions 0 and 1 draw a vertical gradient
        if (direction == 0 || direction == 1) {
            // The vertical gradient depends only on height and colours, so width changes reuse it;
            // lastColors keeps its own copy, which is what the comparison checks.
            if (cachedHeight != height || !lastColors.contentEquals(colors)) {
                cachedHeight = height
                lastColors = colors.copyOf()
                gradient = LinearGradient(
                    drawingRect.exactCenterX(), 0f,
                    drawingRect.exactCenterX(), drawingRect.height().toFloat(),
                    colors,
                    null,
                    Shader.TileMode.CLAMP
                )
            }
        }

        // Directions 2 and 3 draw a horizontal gradient
        if (direction == 2 || direction == 3) {
            // Same caching for the horizontal gradient, keyed on width instead of height.
            if (cachedWidth != width || !lastColors.contentEquals(colors)) {
                cachedWidth = width
                lastColors = colors.copyOf()
                gradient = LinearGradient(
                    0F, drawingRect.exactCenterY(),
                    drawingRect.width().toFloat(), drawingRect.exactCenterY(),
                    colors,
                    null,
                    Shader.TileMode.CLAMP
                )
            }
        }
        // With no stops there is no gradient to draw, so nothing is painted.
        if (colors.isNotEmpty()) {
            paint.shader = gradient
            canvas.drawRect(drawingRect, paint)
        }
    }
}
