package com.lanlania.garlador.mobile.fragments.media_question

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import com.microsoft.clarity.k2.g
import com.microsoft.clarity.k2.m
import com.microsoft.clarity.yo.a
import com.microsoft.clarity.yo.b
import com.microsoft.clarity.yo.f

/**
 * Draws a stroke along the rounded outline covering percent() of its length: 0 or less draws
 * nothing, 1 or more draws it all.
 */
fun Modifier.roundedBorderWithPercent(
    strokeWidth: Float,
    color: Long,
    cornerRadius: Float,
    percent: () -> Float
): Modifier = this.composed {

    var cachedSize: com.microsoft.clarity.h2.m? = remember { null }
    var lastCornerRadius: Float? = remember { null }
    var cachedPath: f? = remember { null }

    drawBehind {
        val r = i1(cornerRadius)
        val sWidth = i1(strokeWidth)
        val rLocal = cachedPath

        // The outline is rebuilt only when the corner radius or the drawing size changes.
        if (lastCornerRadius != r || cachedSize != a() || rLocal == null) {
            cachedSize = a()
            lastCornerRadius = r
            val newPath = f(a(), r)
            cachedPath = newPath

            // percent() is read on every draw, so the covered fraction stays current even when the
            // cached outline is reused.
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
fun g.roundedRectBorder(rect: f, color: Long, percent: Float, stroke: Float) {

    val totalLength = rect.length

    // This is a length budget, not a percent: 0.25 of a 400-long outline leaves 100 to draw.
    var remainingPercent = percent * totalLength

    rect.a().forEach { segment ->

        if (remainingPercent > 0 && segment.length > 0) {

            when (segment) {

                is a -> {

                    // An arc only partly covered by the budget gets a proportional sweep: 30 left
                    // of a 60-long arc draws half its full sweep.
                    val usedAngle =
                        if (remainingPercent >= segment.length)
                            segment.c()
                        else
                            (segment.c() * (remainingPercent / segment.length)).toFloat()

                    d(color = color, startAngle = segment.b(), sweepAngle = usedAngle,
                        useCenter = false, topLeft = segment.d(),
                        size = segment.a(), style = m(stroke))
                }

                is b -> {

                    // A line only partly covered ends at the point reached after the covered
                    // fraction of its length.
                    val usedEnd =
                        if (remainingPercent >= segment.length)
                            segment.a()
                        else
                            segment.b().r(
                                segment.a().q(segment.b()).s((remainingPercent / segment.length).toFloat())
                            )

                    i(
                        color = color,
                        start = segment.b(),
                        end = usedEnd,
                        strokeWidth = stroke
                    )
                }
            }
        }

        // Each segment uses up its length from the budget, clamped at zero, so every segment after
        // the budget runs out is skipped.
        remainingPercent = (remainingPercent - segment.length).coerceAtLeast(0.0)
    }
}
