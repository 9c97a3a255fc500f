/*
 * Draws a gradient band along one edge of the content, painting the content under it or, with
 * drawContentOnTop, over it. The band covers progress of the width or height, measured from that
 * edge. Colours are read from colorsState on every draw, so state changes show without a new
 * drawer.
 */
package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

internal class ShadowDrawer(
    private val drawContentOnTop: Boolean,
    private val direction: ShadowDirection,
    private val progress: Float,
    private val colorsState: State<List<Color>>,
) : (ContentDrawScope) -> Unit {
    override fun invoke(ds: ContentDrawScope) {
        if (!drawContentOnTop) {
            ds.drawContent()
        }
        val originalColors = colorsState.value
        when (direction) {
            // The gradient runs from progress of the height up to y 0, so its last colour lies on
            // the top edge. The rect fills the whole area, and the clamped first colour covers
            // everything below the band.
            ShadowDirection.TOP -> ds.drawRect(
                brush = Brush.verticalGradient(
                    colors = originalColors,
                    startY = ds.size.height * progress,
                    endY = 0f
                ),
                topLeft = Offset.Zero
            )

            ShadowDirection.BOTTOM -> {
                // With height 200 and progress 0.25, the band starts at y 150. The rect covers 150
                // to 200, with the first colour at 150 and the last at the bottom edge.
                val top = (1 - progress) * ds.size.height
                ds.drawRect(
                    brush = Brush.verticalGradient(
                        colors = originalColors,
                        startY = top,
                        endY = ds.size.height
                    ),
                    topLeft = Offset(0f, top),
                )
            }

            ShadowDirection.LEFT -> ds.drawRect(
                brush = Brush.horizontalGradient(
                    colors = originalColors,
                    startX = ds.size.width * progress,
                    endX = 0f
                ),
                topLeft = Offset.Zero
            )

            ShadowDirection.RIGHT -> {
                val start = (1 - progress) * ds.size.width
                ds.drawRect(
                    brush = Brush.horizontalGradient(
                        colors = originalColors,
                        startX = start,
                        endX = ds.size.width
                    ),
                    topLeft = Offset(start, 0f),
                )
            }
        }
        if (drawContentOnTop) {
            ds.drawContent()
        }
    }
}
