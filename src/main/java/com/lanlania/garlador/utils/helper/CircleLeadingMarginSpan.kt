/*
 * Draws a filled circle in the leading margin of the line where this span begins, reserving room
 * for the circle plus a gap on every line of the span. The paint is borrowed from text drawing, so
 * its style and color are restored after each circle.
 */
package com.lanlania.garlador.utils.helper

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

class CircleLeadingMarginSpan(
    private val radius: Int,
    private val gapWidth: Int,
) : LeadingMarginSpan {

    private var circlePath: Path? = null
    private val color: Int = 0

    override fun getLeadingMargin(first: Boolean): Int {
        // The same margin is reserved for first and later lines: diameter plus gap, e.g. radius 6
        // and gap 10 give 22 pixels.
        return radius * 2 + gapWidth
    }

    override fun drawLeadingMargin(
        canvas: Canvas,
        paint: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?,
    ) {
        val spanned = text as? Spanned
        // Nothing is drawn unless the text is Spanned and this span is attached to it.
        val spanStart = spanned?.getSpanStart(this) ?: return
        // This is called once per line, so matching the span start limits drawing to the span's
        // first line.
        if (spanStart == start) {
            val style = paint.style
            val oldColor = paint.color
            paint.style = Paint.Style.FILL
            if (color != 0) paint.color = color

            // With a layout, the center sits two radii above that line's baseline, e.g. baseline
            // 40 and radius 5 give y 30. Without a layout, it falls back to the line box's
            // vertical middle.
            val yPosition = layout?.let {
                val line = it.getLineForOffset(start)
                val baselineMy = it.getLineBaseline(line)
                baselineMy - radius * 2f
            } ?: (top + bottom) / 2f

            // dir is the paragraph direction (+1 or -1), so the center moves one radius inward
            // from x on either side.
            val cx = x + dir * radius
            val cy = yPosition

            if (canvas.isHardwareAccelerated) {
                // The path is built once around the origin and reused. Translating the canvas
                // places it at the current center.
                if (circlePath == null) {
                    circlePath = Path().apply {
                        addCircle(0f, 0f, radius.toFloat(), Path.Direction.CW)
                    }
                }
                circlePath?.let {
                    canvas.save()
                    canvas.translate(cx.toFloat(), cy)
                    canvas.drawPath(it, paint)
                    canvas.restore()
                }
            } else {
                canvas.drawCircle(cx.toFloat(), cy, radius.toFloat(), paint)
            }

            paint.style = style
            paint.color = oldColor
        }
    }
}
