/*
 * Draws a segmented horizontal progress bar: a dimmed lane across all segments, then a fill up to
 * an overall fraction from 0 to 1. Durations become cumulative end fractions, and each segment
 * fills by how far the fraction has passed through its share. Segments get equal widths whatever
 * their duration, and drawing mirrors in right-to-left layouts.
 */
package com.lanlania.garlador.story.ui.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import app.ui.compose.ColorPalette

val defaultStrokeWidth = 4.dp

val defaultGap = 8.dp

@Composable
fun storyProgress(
    modifier: Modifier,
    progressProvider: () -> Float,
    index: Int,
    color: Color = ColorPalette.white,
    progressColor: Color = color.copy(alpha = 0.5f),
    strokeWidth: Dp = defaultStrokeWidth,
    gap: Dp = defaultGap
) {
    // index equal segments of 1000, so each covers 1/index of the progress; index 0 gives an empty
    // list and nothing is drawn.
    val segments = remember(index) {
        (0 until index).map { 1000L }.toImmutableList()
    }

    storyProgressBar(
        modifier = modifier,
        progressProvider = progressProvider,
        segmentDurations = segments,
        color = color,
        progressColor = progressColor,
        strokeWidth = strokeWidth,
        gap = gap
    )
}

@Composable
fun storyProgressBar(
    modifier: Modifier,
    progressProvider: () -> Float,
    segmentDurations: ImmutableList<Long>,
    color: Color = ColorPalette.white,
    progressColor: Color,
    strokeWidth: Dp,
    gap: Dp
) {

    val segmentCount = segmentDurations.size

    // At least 1 so the division below never divides by zero when durations sum to zero.
    val totalDuration = remember(segmentDurations) {
        segmentDurations.sum().coerceAtLeast(1L)
    }

    // Running sums scaled to 0..1, e.g. durations [1000, 1000, 2000] give sums 1000, 2000, 4000
    // and ends 0.25, 0.5, 1.0.
    val segmentFractions = remember(segmentDurations, totalDuration) {
        var acc = 0L

        segmentDurations
            .map {
                acc += it
                acc
            }
            .map {
                it.toFloat() / totalDuration
            }
    }

    // progressProvider is called inside the draw lambda, so progress changes redraw the canvas
    // without recomposing.
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(strokeWidth)
    ) {

        val sw = strokeWidth.toPx()
        val g = gap.toPx()

        // background lane
        drawSegments(
            fraction = 1f,
            color = progressColor,
            strokeWidth = sw,
            segmentCount = segmentCount,
            gap = g,
            segments = segmentFractions
        )

        // progress fill
        drawSegments(
            fraction = progressProvider().toFloat(),
            color = color,
            strokeWidth = sw,
            segmentCount = segmentCount,
            gap = g,
            segments = segmentFractions
        )
    }
}

fun DrawScope.drawSegments(
    fraction: Float,
    color: Color,
    strokeWidth: Float,
    segmentCount: Int,
    gap: Float,
    segments: List<Float>,
) {
    // n segments have n - 1 gaps between them.
    val totalGap = gap * (segmentCount - 1)

    // E.g. width 300, gap 8, 3 segments: (300 - 16) / 3 ≈ 94.67 px each.
    val segmentWidth = (size.width - totalGap) / segmentCount

    segments.forEachIndexed { index, end ->

        val start = if (index == 0) 0f else segments[index - 1]

        val local =
            when {
                // E.g. segment 0.25..0.5 with fraction 0.3 gives local (0.3 - 0.25) / 0.25 = 0.2;
                // the length check covers zero-duration segments.
                fraction <= start -> 0f
                fraction >= end -> 1f
                else -> {
                    val length = end - start
                    if (length > 0f) (fraction - start) / length else 0f
                }
            }

        if (local > 0f) {

            // E.g. index 2 with width 94.67 and gap 8 starts at 205.33.
            val startX = index * (segmentWidth + gap)

            val endX = startX + segmentWidth * local

            // The canvas is strokeWidth tall, so half of it centres the line vertically.
            val y = strokeWidth / 2

            // mirrored horizontally for right-to-left layouts
            val start =
                if (layoutDirection == LayoutDirection.Ltr)
                    startX
                else
                    size.width - startX

            val end =
                if (layoutDirection == LayoutDirection.Ltr)
                    endX
                else
                    size.width - endX

            // Round caps reach strokeWidth / 2 past each end, so the line draws slightly longer
            // than segmentWidth * local.
            drawLine(
                color = color,
                start = Offset(start, y),
                end = Offset(end, y),
                strokeWidth = strokeWidth,
                cap = StrokeCap.Round
            )
        }
    }
}
