package com.lanlania.garlador.common_app.compose.component.progress

import androidx.compose.foundation.layout.height
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.microsoft.clarity.i2.y4
import com.microsoft.clarity.theme.AppTheme
import com.microsoft.clarity.theme.Palette
import com.lanlania.garlador.common_app.compose.utils.Ltr

/**
 * The height is appended after the caller's modifier, so a height the caller already set takes
 * precedence over this one.
 */
private val ProgressHeight = 4.dp

@Composable
fun WatchedLinearProgress(
    progress: Float,
    modifier: Modifier,
) {
    Ltr {
        // Material's indicator clamps progress to 0..1 itself, so out-of-range values from callers
        // need no clamping here.
        LinearProgressIndicator(
            progress = progress,
            modifier = modifier.height(ProgressHeight),
            color = AppTheme.colors.primary,
            backgroundColor = Palette.neutral.copy(alpha = 0.2f),
            strokeCap = y4.a.b()
        )
    }
}
