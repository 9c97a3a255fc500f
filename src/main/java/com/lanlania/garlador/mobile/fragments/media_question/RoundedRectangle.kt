package com.lanlania.garlador.mobile.fragments.media_question

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

/**
 * Represents a rounded rectangle path broken down into segments, starting at the top centre
 * and running counter-clockwise on screen.
 *
 * @property size The canvas or drawing size.
 * @property radius The corner radius in pixels.
 */
data class RoundedRectangle(
    val size: Size,
    val radius: Float
) {
    val segments: List<PathSegment>
    val length: Double

    /**
     * Assumes the radius is at most half of each side; otherwise the side lines run backwards.
     */
    init {
        val width = size.width
        val height = size.height
        val r = radius

        // Order matters to the progress drawer: leftwards from top centre, down the left, along
        // the bottom, up the right, back to centre. With width 200 and radius 10 the first line
        // runs from (100,0) to (10,0).
        segments = listOf(
            Line(Offset(width / 2f, 0f), Offset(r, 0f)),
            CircleArc(Offset(0f, 0f), -90f, -90f, r),
            Line(Offset(0f, r), Offset(0f, height - r)),
            CircleArc(Offset(0f, height - 2 * r), 180f, -90f, r),
            Line(Offset(r, height), Offset(width - r, height)),
            CircleArc(Offset(width - 2 * r, height - 2 * r), 90f, -90f, r),
            Line(Offset(width, height - r), Offset(width, r)),
            CircleArc(Offset(width - 2 * r, 0f), 0f, -90f, r),
            Line(Offset(width - r, 0f), Offset(width / 2f, 0f))
        )

        length = segments.sumOf { it.length }
    }
}
