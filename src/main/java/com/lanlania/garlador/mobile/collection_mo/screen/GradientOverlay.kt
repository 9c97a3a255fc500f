package com.lanlania.garlador.mobile.collection_mo.screen

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Fades the lower half of the content into [color], so a poster runs into the screen background
 * below it.
 */
internal fun Modifier.gradientOverlay(color: Color) = drawWithContent {
    drawContent()
    drawRect(
        brush = Brush.verticalGradient(
            colors = listOf(Color.Transparent, color),
            startY = size.height / 2f,
            endY = size.height,
        ),
    )
}
