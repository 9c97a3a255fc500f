/*
 * Adds a Compose modifier that paints a solid background behind content, its opacity driven by a
 * scroll offset through DrawBehindWithOffset.
 */
package drawing

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color

val ScrollThreshold = 60f

/**
 * The offset is read on each draw, so the alpha follows scrolling without recomposition.
 */
fun Modifier.drawBackgroundColorOnScroll(
    color: Color,
    offset: () -> Int,
    scrollRange: Float,
    maxAlpha: Float,
): Modifier =
    drawBehind(
        DrawBehindWithOffset(
            scrollRange = scrollRange,
            maxAlpha = maxAlpha,
            color = color,
            offsetProvider = offset,
        )
    )
