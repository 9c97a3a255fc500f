package com.lanlania.garlador.common_app.compose.common

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** Fades the top [elevationRatio] of the content into [spotColor]. */
fun Modifier.elevateTop(spotColor: Color, elevationRatio: Float): Modifier = drawWithContent {
    drawContent()
    drawRect(Brush.verticalGradient(0f to spotColor, elevationRatio to Color.Transparent))
}

/** Fades the bottom [elevationRatio] of the content into [spotColor]. */
fun Modifier.elevateBottom(spotColor: Color, elevationRatio: Float): Modifier = drawWithContent {
    drawContent()
    drawRect(Brush.verticalGradient((1f - elevationRatio) to Color.Transparent, 1f to spotColor))
}
