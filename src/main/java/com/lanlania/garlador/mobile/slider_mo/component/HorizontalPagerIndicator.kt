/*
 * Draws a horizontally centered row of equal circles, one per page, and highlights the dot for the
 * page that currentPage returns at draw time. The page order is reversed across the row.
 */
package com.lanlania.garlador.mobile.slider_mo.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.inset
import androidx.compose.ui.unit.Dp
import com.microsoft.clarity.yl.c

@Composable
fun HorizontalPagerIndicator(
    modifier: Modifier,
    width: Dp,
    spacing: Dp,
    pageCount: Int,
    activeColor: Color = c.B(),
    inactiveColor: Color = c.B().copy(alpha = 0.2f),
    currentPage: () -> Int,
) {
    // The canvas height equals the dot diameter, so each circle fits exactly.
    Canvas(modifier = modifier.height(width)) {
        val widthPx = width.toPx()
        val spacingPx = spacing.toPx()
        if (pageCount <= 0) {
            return@Canvas
        }
        // Pages are laid out right to left, so the first page is the rightmost dot
        val activeIndex = pageCount - currentPage() - 1
        // A currentPage outside 0 until pageCount draws nothing, not a row with no dot
        // highlighted.
        if (activeIndex < 0 || activeIndex >= pageCount) {
            return@Canvas
        }
        // For example, 3 dots of 10px with 5px gaps give 30 + 10 = 40px, so in a 100px canvas
        // startX is 30.
        val totalWidthPx = (pageCount * widthPx) + ((pageCount - 1) * spacingPx)
        val startX = (size.width - totalWidthPx) / 2f
        val radius = widthPx / 2f
        var circleCenter = Offset(radius, radius)

        inset(horizontal = startX, vertical = 0f) {
            repeat(pageCount) { i ->
                this.drawCircle(
                    color = if (i == activeIndex) activeColor else inactiveColor,
                    radius = radius,
                    center = circleCenter
                )
                // Step one diameter plus one gap to the right for the next dot.
                circleCenter += Offset(2f * radius + spacingPx, 0f)
            }
        }
    }
}
