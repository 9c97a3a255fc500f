/*
 * Draws a thin determinate progress bar in the application's primary color over a translucent
 * white track, wrapped in Ltr.
 */
package com.lanlania.garlador.common_app.compose.component.progress

import androidx.compose.foundation.layout.height
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.StrokeCap
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import com.lanlania.garlador.common_app.compose.utils.Ltr

/**
 * A fixed 4 dp thickness is appended to the caller's modifier for every bar drawn here.
 */
private val ProgressHeight = 4.dp

@Composable
fun WatchedLinearProgress(
    progress: Float,
    modifier: Modifier,
) {
    Ltr {
        // Round stroke caps soften both ends of the filled segment.
        LinearProgressIndicator(
            progress = progress,
            modifier = modifier.height(ProgressHeight),
            color = LocalApplicationColors.current.primaryColor,
            backgroundColor = ColorPalette.white.copy(alpha = 0.2f),
            strokeCap = StrokeCap.Round
        )
    }
}
