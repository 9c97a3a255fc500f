package drawing

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Fills the background with [color], its alpha growing with the scroll offset up to [maxAlpha].
 */
class DrawBehindWithOffset(
    val scrollRange: Float,
    val maxAlpha: Float,
    val color: Color,
    val offsetProvider: () -> Int,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // Example: offset 30 over scrollRange 60 gives 0.5; with maxAlpha 0.8, offset 90 gives
        // 1.5, capped to 0.8.
        val progress = (offsetProvider().toFloat() / scrollRange)
        // Negative offsets give alpha 0.
        val factor = progress.coerceIn(
            minimumValue = 0f,
            maximumValue = maxAlpha
        )
        scope.drawRect(color = color.copy(alpha = factor))
    }
}
