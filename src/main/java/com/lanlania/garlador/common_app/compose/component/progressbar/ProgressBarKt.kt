/*
 * Renders a horizontal progress bar as a colored Box inside a Row that draws the track. The Box's
 * width is the clamped progress fraction of the Row's width. Both layers use the same shape, so
 * the corners of the fill match the track's. The arrangement decides which side the fill grows
 * from.
 */
package com.lanlania.garlador.common_app.compose.component.progressbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment

@Composable
fun HorizontalProgress(
    modifier: Modifier = Modifier,
    progress: Float,
    progressColor: Color,
    backgroundColor: Color,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    shape: Shape = RoundedCornerShape(10.dp),
) {
    // Keep a minimal visible sliver and never exceed the full width
    val progressPercent = progress.coerceIn(0.001f, 1f)
    // The Row's background is the track, and the caller's modifier sets the bar's size.
    Row(
        modifier = modifier
            .background(color = backgroundColor, shape = shape),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // For example, progress 0.35 fills 35% of the row, 0 becomes 0.001 so that a sliver stays
        // visible, and 1.7 is capped at the full width.
        Box(
            modifier = Modifier
                .fillMaxWidth(progressPercent)
                .fillMaxHeight()
                .background(color = progressColor, shape = shape)
        )
    }
}
