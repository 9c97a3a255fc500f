/*
 * Lays out a bullet-style row: a filled circle of circleSize, a gap of spacing, then the caller's
 * content, all centred vertically.
 */
package app.compose.lambdas

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The color parameter has no default, so every caller must choose the dot colour.
 */
@Composable
internal fun ContentColumn(
    modifier: Modifier = Modifier,
    spacing: Dp = 12.dp,
    circleSize: Dp = 8.dp,
    color: Color,
    content: @Composable () -> Unit
): Unit {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Called with only a colour, drawCircle fills the largest circle that fits the canvas and
        // centres it. The 8dp default therefore gives a 4dp radius.
        Canvas(modifier = Modifier.size(size = circleSize)) {
            drawCircle(color = color)
        }
        Spacer(modifier = Modifier.width(width = spacing))
        content()
    }
}
