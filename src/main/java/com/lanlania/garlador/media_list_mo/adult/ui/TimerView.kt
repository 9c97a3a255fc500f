/*
 * Draws a countdown as a circular arc that shrinks clockwise from the top, with the remaining
 * whole seconds centred inside it. Each onDraw turns remainingTime into a second count, rebuilds
 * the text layout only when that count changes, cross-fades the old and new numbers, and draws the
 * arc. It then subtracts the wall-clock time since the last frame and invalidates, so the view
 * keeps redrawing and counting down while it is drawn. The time base is set on the first frame, so
 * the countdown starts when the view first draws, not when setTotalTime is called.
 */
package com.lanlania.garlador.media_list_mo.adult.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.microsoft.clarity.et.j
import com.microsoft.clarity.qk.c
import com.microsoft.clarity.t3.h
import com.microsoft.clarity.tk.a
import com.microsoft.clarity.tk.d
import kotlin.math.ceil
import kotlin.math.max

/**
 * a view displaying timer arc
 */
class TimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object

    private val arcPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private var arcBounds: RectF = RectF()
    private var lastSeconds: Int = 0
    private var currentLayout: StaticLayout? = null
    private var previousLayout: StaticLayout? = null
    private var previousTextWidth: Int = 0
    private var fadeProgress: Float = 1.0f // 1.0 means fully visible, 0.0 means fully faded out
    private var textWidth: Int = 0

    init {
        // Initialize text paint
        textPaint.apply {
            textSize = j.a(14.0f)
            typeface = h.h(context, d.a)
            color = h.d(resources, a.w, null)
        }

        // Initialize arc paint
        arcPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = j.a(2.0f)
            strokeCap = Paint.Cap.ROUND
            color = h.d(resources, a.w, null)
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Rounds up, so the number shown is the second still running: 9001 ms gives 10, 9000 ms
        // gives 9, and anything at or below 0 gives 0.
        val secondsLeft = if (remainingTime > 0) {
            ceil(remainingTime / 1000.0f).toInt()
        } else {
            0
        }

        val size = j.a(1.0f)
        // The arc rectangle is inset by the same amount on all four sides and is recomputed every
        // frame, so it follows size changes.
        arcBounds.set(size, size, measuredWidth - size, measuredHeight - size)

        // Rebuild the text layout when the displayed second changes
        if (lastSeconds != secondsLeft) {
            lastSeconds = secondsLeft

            // text change here
            text = secondsLeft.coerceAtLeast(0).toString()

            // save old layout for animation
            if (currentLayout != null) {
                previousLayout = currentLayout
                // Start fading out the old text
                fadeProgress = 0f
                previousTextWidth = textWidth
            }

            // Calculate new text width
            val textWidthFloat = textPaint.measureText(text)
            // The width is stored because the layout is created with Int.MAX_VALUE width, so
            // centring must use the measured text width, not the layout's width.
            textWidth = ceil(textWidthFloat).toInt()

            // create new layout
            currentLayout = StaticLayout(
                /* source = */ text,
                /* paint = */ textPaint,
                /* width = */ Int.MAX_VALUE,
                /* align = */ Layout.Alignment.ALIGN_NORMAL,
                /* spacingmult = */ 1f,
                /* spacingadd = */ 0f,
                /* includepad = */ false
            )
        }

        // Update animation progress
        if (fadeProgress < 1.0f) {
            // Each frame adds about 0.1067, so nine steps reach 0.96 and the tenth clamps to 1.
            // The cross-fade therefore lasts ten frames, and its duration depends on the frame
            // rate rather than on wall time.
            fadeProgress += 0.16f / 1.5f // Adjust speed as needed (higher = faster)
            if (fadeProgress > 1.0f) {
                fadeProgress = 1.0f
            } else {
                // Request another frame if animation is still in progress
                invalidate()
            }
        }

        val originalAlpha = textPaint.alpha

        // Draw previous text fading out (if exists)
        if (previousLayout != null && fadeProgress < 1.0f) {
            // The old number loses alpha as fadeProgress rises and moves downward by c.a(10)
            // scaled by fadeProgress.
            val alpha = (originalAlpha * (1.0f - fadeProgress)).toInt()
            textPaint.alpha = alpha

            canvas.save()
            canvas.translate(
                arcBounds.centerX() - previousTextWidth / 2.0f,
                arcBounds.centerY() - (previousLayout?.height?.div(2.0f) ?: 0.0f) + (c.a(10) * fadeProgress)
            )
            previousLayout?.draw(canvas)
            // Both layouts draw with the shared textPaint, so alpha must be restored before the
            // current number is drawn.
            textPaint.alpha = originalAlpha
            canvas.restore()
        }

        // Draw current text fading in
        if (currentLayout != null) {
            // Set alpha for text
            if (fadeProgress != 1.0f) {
                val alpha = (originalAlpha * fadeProgress).toInt()
                textPaint.alpha = alpha
            }

            canvas.save()
            canvas.translate(
                arcBounds.centerX() - textWidth / 2.0f,
                arcBounds.centerY() - (currentLayout?.height?.div(2.0f) ?: 0.0f) - c.a(10) * (1.0f - fadeProgress)
            )
            currentLayout?.draw(canvas)

            // Restore original alpha
            if (fadeProgress != 1.0f) {
                textPaint.alpha = originalAlpha
            }
            canvas.restore()
        }

        // The sweep is proportional to the fraction of time left, starting at −90° (twelve
        // o'clock). For example, 2500 of 10000 ms remaining gives a 90° sweep.
        val sweep = 360 * (max(0L, remainingTime).toFloat() / totalTime.toFloat())
        canvas.drawArc(arcBounds, -90f, sweep, false, arcPaint)

        // Time advances after drawing, so each frame shows the value computed at the end of the
        // previous frame. The unconditional invalidate keeps the frame loop running.
        updateRemainingTime()
        invalidate()
    }

    private var text: String = ""

    /**
     * The first call only records a timestamp, and later calls subtract the elapsed milliseconds.
     * remainingTime can therefore go negative, which onDraw clamps to 0 for both the text and the
     * arc.
     */
    private fun updateRemainingTime() {
        if (lastFrameTime != 0L) {
            val currentFrameTime = System.currentTimeMillis()
            val deltaTimeMs = currentFrameTime - lastFrameTime
            remainingTime -= deltaTimeMs
            lastFrameTime = currentFrameTime
        } else {
            lastFrameTime = System.currentTimeMillis()
        }
    }

    private var lastFrameTime: Long = 0L
    private var totalTime: Long = 10000L
    private var remainingTime: Long = 10000L

    /**
     * Refills the arc by setting both values to the same amount. lastFrameTime is untouched, so
     * counting continues from the last recorded frame.
     */
    fun setTotalTime(timeMs: Long) {
        remainingTime = timeMs
        totalTime = timeMs
    }
}
