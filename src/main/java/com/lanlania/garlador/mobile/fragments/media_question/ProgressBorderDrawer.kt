package com.lanlania.garlador.mobile.fragments.media_question

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Ref

/**
 * Implementation of the linear remaining-time border drawer.
 * Draws only the remaining portion of the border.
 *
 * @property cornerRadius The radius of the rounded corners in Dp.
 * @property strokeWidth The thickness of the border stroke.
 * @property cachedShape Reference to the cached [RoundedRectangle].
 * @property lastRadius Reference to the corner radius in pixels used for the cached shape.
 * @property lastSize Reference to the previously recorded canvas size.
 * @property progressProvider Lambda returning the current progress (1.0f = full, 0.0f = empty).
 * @property color The color of the progress stroke.
 */
class ProgressBorderDrawer(
    private val cornerRadius: Dp,
    private val strokeWidth: Dp,
    private val cachedShape: Ref.ObjectRef<RoundedRectangle?>,
    private val lastRadius: Ref.ObjectRef<Float?>,
    private val lastSize: Ref.ObjectRef<Size?>,
    private val progressProvider: () -> Float,
    private val color: Color
) : (DrawScope) -> Unit {
    /**
     * Runs on every draw, so progress and the cached shape are read at draw time rather than
     * during composition.
     */
    override fun invoke(scope: DrawScope) {
        with(scope) {
            val radius = cornerRadius.toPx()
            val strokePx = strokeWidth.toPx()

            // Re-cache layout geometry only when size or radius change or nothing is cached yet
            var path = cachedShape.element
            if (lastSize.element != size || lastRadius.element != radius || path == null) {
                lastSize.element = size
                lastRadius.element = radius
                path = RoundedRectangle(size, radius)
                cachedShape.element = path
            }

            val safePath = path ?: return
            val progress = progressProvider()
            // Length budget to draw from the top centre onward; a 1000px path at progress 0.25
            // draws its first 250px. Progress of 0 or less draws nothing.
            var remaining = safePath.length * progress

            // Draw segments up to the remaining length
            for (segment in safePath.segments) {
                // Zero-length segments, such as arcs when the radius is 0, are skipped.
                if (remaining > 0.0 && segment.length > 0.0) {
                    when (segment) {
                        is CircleArc -> {
                            // Each corner is a quarter turn; the negative sweep runs
                            // counter-clockwise on screen, and half an arc's length left gives -45
                            // degrees.
                            val sweep = if (remaining >= segment.length) {
                                -90.0f
                            } else {
                                (remaining / segment.length * -90.0).toFloat()
                            }
                            drawArc(
                                color = color,
                                startAngle = segment.startAngle,
                                sweepAngle = sweep,
                                useCenter = false,
                                topLeft = segment.topLeft,
                                size = segment.size,
                                style = Stroke(strokePx)
                            )
                        }
                        is Line -> {
                            val drawEnd = if (remaining >= segment.length) {
                                segment.end
                            } else {
                                // Linear interpolation along the line; 30px left on a 120px line
                                // ends a quarter of the way along.
                                segment.start + (segment.end - segment.start) *
                                    (remaining / segment.length).toFloat()
                            }
                            drawLine(
                                color = color,
                                start = segment.start,
                                end = drawEnd,
                                strokeWidth = strokePx
                            )
                        }
                    }
                }
                // Subtracted even for skipped segments and clamped at zero, so once the budget
                // runs out no later segment is drawn.
                remaining -= segment.length
                if (remaining < 0.0) remaining = 0.0
            }
        }
    }
}
