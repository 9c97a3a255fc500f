/*
 * Adds a cover shadow modifier: the content is drawn first, a band at the top is painted over it
 * fading from the background color to transparent, and a colored shadow in that same color is then
 * chained on.
 */
package com.lanlania.garlador.mobile.collection_mo.screen

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.common.coloredShadow

internal fun Modifier.coverShadow(
    backgroundColor: Color,
) = drawWithContent {
    drawContent()

    val gradientHeight = (60.dp).toPx()

    // The band is 60dp tall; its stops keep the color solid for the first quarter (15dp) and then
    // fade to transparent at the bottom edge.
    drawRect(
        brush = Brush.verticalGradient(
            colorStops = *arrayOf(
                0f to backgroundColor,
                0.25f to backgroundColor,
                1f to Color.Transparent,
            ),
            startY = 0f,
            endY = gradientHeight,
        ),
        size = size.copy(height = gradientHeight),
    )
}.coloredShadow(
    color = backgroundColor,
    offset = 0.5f,
    blur = 20,
    alpha = 0.8f,
)
