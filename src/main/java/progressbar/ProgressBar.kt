/*
 * Draws a progress bar as a shaped track with an inner fill sized to the clamped progress share.
 */
package progressbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * A flat progress strip: [progressColor] fills the share [progress] (0..1) of the width over
 * [backgroundThemeColor].
 */
@Composable
fun ProgressBar(
    modifier: Modifier,
    shape: Shape,
    progress: Float,
    backgroundThemeColor: Color,
    progressColor: Color,
) {
    // Clipping before the background shapes the track and also trims the inner fill to that
    // outline.
    Box(modifier = modifier.clip(shape).background(backgroundThemeColor)) {
        // Clamping first means 0.25 fills a quarter of the width, 1.3 fills all of it and -0.2
        // shows nothing.
        Box(Modifier.fillMaxHeight().fillMaxWidth(progress.coerceIn(0f, 1f)).background(progressColor))
    }
}
