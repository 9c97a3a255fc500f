/*
 * Builds a composable modifier factory that converts start and end from dp to pixels with the
 * current density. It then draws the content through a FadingEdgesDrawer, which is rebuilt only
 * when the color or either pixel value changes.
 */
package com.lanlania.garlador.common_app.compose.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

fun ComposedRadialGradientModifier(
    start: Float,
    color: Color,
    end: Float
): @Composable Modifier.() -> Modifier = {
    with(LocalDensity.current) {
        val startPx = start.dp.toPx()
        val endPx = end.dp.toPx()
        val drawer = remember(color, startPx, endPx) {
            FadingEdgesDrawer(endPx, color, startPx)
        }
        drawWithContent(drawer)
    }
}
