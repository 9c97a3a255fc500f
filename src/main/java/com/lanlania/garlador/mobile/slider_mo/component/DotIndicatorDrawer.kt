/*
 * Draws a horizontally centered row of page dots and fills one with the selected color, as a
 * lambda that a Canvas can call directly. Sizes are converted to pixels, and the current page is
 * read through its callback, on every draw.
 */
package com.lanlania.garlador.mobile.slider_mo.component

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

class DotIndicatorDrawer(
    private val dotSize: Dp,
    private val dotSpacing: Dp,
    private val pageCount: Int,
    private val currentPage: () -> Int,
    private val selectedColor: Color,
    private val unselectedColor: Color,
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {

            val dotSize = dotSize.toPx()
            val dotSpacing = dotSpacing.toPx()

            val count = pageCount

            if (count <= 0) return

            // Dots are laid out in reverse page order
            val page = count - currentPage() - 1
            // Example: count 5 and currentPage 1 give page 3, the fourth dot from the left; a page
            // outside 0 until count draws nothing.
            if (page < 0 || page >= count) return

            val totalSpacerWidth = dotSpacing * (count - 1)
            val totalWidth = dotSize * count + totalSpacerWidth

            // Half the leftover width centers the row: width 100, dot 8, spacing 4 and count 5
            // give a total of 56 and an inset of 22.
            val paddingInset = (size.width - totalWidth) / 2
            val radius = dotSize / 2

            var circleCenter = Offset(radius, radius)
            drawContext.transform.inset(paddingInset, 0f, paddingInset, 0f)
            try {
                for (i in 0 until count) {
                    val color = if (i == page) selectedColor else unselectedColor
                    drawCircle(color = color, radius = radius, center = circleCenter)
                    // Each step moves one dot diameter plus one spacing to the right.
                    circleCenter = circleCenter.plus(Offset(x = dotSpacing + radius * 2, y = 0f))
                }
            } finally {
                // Undoes the inset even if a draw call throws, so later drawing in this scope is
                // not shifted.
                drawContext.transform.inset(-paddingInset, -0f, -paddingInset, -0f)
            }
        }
    }
}
