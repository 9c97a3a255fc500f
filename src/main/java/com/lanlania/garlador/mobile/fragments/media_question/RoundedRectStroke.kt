/*
 * Draws a rounded-rectangle border only part of the way round its outline. The modifier converts
 * the dimensions to pixels on each draw pass. It reuses the last RoundedRectangle for as long as
 * the size and radius match, and passes it with the current fraction to roundedRectBorder. That
 * function walks the segments in order. It draws whole segments fully and draws the segment where
 * the fraction runs out only in part.
 */
package com.lanlania.garlador.mobile.fragments.media_question

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

fun Modifier.roundedBorderWithPercent(
    cornerRadius: Dp,
    strokeWidth: Dp,
    color: Color,
    percent: () -> Float
): Modifier = this.composed {

    // These captured locals keep the cache between draw passes of this draw lambda. A newly
    // created lambda starts with all three null and builds its outline on its first draw.
    var cachedSize: Size? = remember { null }
    var lastCornerRadius: Float? = remember { null }
    var cachedPath: RoundedRectangle? = remember { null }

    drawBehind {
        val r = cornerRadius.toPx()
        val sWidth = strokeWidth.toPx()
        // Copied into a val because a captured var cannot be smart-cast to non-null in the else
        // branch.
        val rLocal = cachedPath

        // The outline is rebuilt only when the corner radius or the drawing size changes.
        if (lastCornerRadius != r || cachedSize != size || rLocal == null) {
            cachedSize = size
            lastCornerRadius = r
            val newPath = RoundedRectangle(size, r)
            cachedPath = newPath

            // percent is invoked inside the draw pass, so each redraw reads its latest value.
            roundedRectBorder(
                rect = newPath,
                color = color,
                percent = percent(),
                stroke = sWidth
            )
        } else {

            roundedRectBorder(
                rect = rLocal,
                color = color,
                percent = percent(),
                stroke = sWidth
            )
        }

    }
}

// Draws the outline segments in order until the given fraction of the total length is covered.
fun DrawScope.roundedRectBorder(rect: RoundedRectangle, color: Color, percent: Float, stroke: Float) {

    val totalLength = rect.length

    // Despite its name, this holds a length, not a fraction. With percent 0.3 and an outline of
    // length 400, it starts at 120.
    var remainingPercent = percent * totalLength

    rect.segments.forEach { segment ->

        if (remainingPercent > 0 && segment.length > 0) {

            when (segment) {

                is CircleArc -> {

                    // With 20 left on an arc of length 50 and a 90 degree sweep, the arc draws 90
                    // × 0.4 = 36 degrees.
                    val usedAngle =
                        if (remainingPercent >= segment.length)
                            segment.sweepAngle
                        else
                            (segment.sweepAngle * (remainingPercent / segment.length)).toFloat()

                    drawArc(color = color, startAngle = segment.startAngle, sweepAngle = usedAngle,
                        useCenter = false, topLeft = segment.topLeft,
                        size = segment.size, style = Stroke(stroke))
                }

                is Line -> {

                    val usedEnd =
                        if (remainingPercent >= segment.length)
                            segment.end
                        else
                            segment.start.plus(
                                segment.end.minus(segment.start).times((remainingPercent / segment.length).toFloat())
                            )

                    drawLine(
                        color = color,
                        start = segment.start,
                        end = usedEnd,
                        strokeWidth = stroke
                    )
                }
            }
        }

        // Every segment's length is subtracted, even for a segment that was skipped or not drawn.
        // The clamp at zero skips all later segments once the budget is used up.
        remainingPercent = (remainingPercent - segment.length).coerceAtLeast(0.0)
    }
}
