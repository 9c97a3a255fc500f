/*
 * Lays out a filled dot, a gap and caller-supplied content in one vertically centered row.
 */
package com.valronor.subscription.ui_components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
fun Bullet(
    modifier: Modifier = Modifier,
    spacing: Dp = com.microsoft.clarity.tk.a.b(),
    dotSize: Dp = com.microsoft.clarity.tk.a.a(),
    lineColor: Color,
    text: @Composable () -> Unit
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Canvas(
            modifier = Modifier
                .size(dotSize)
        ) {
            // With no radius or center given, drawCircle centers the circle and uses half the
            // Canvas's smaller side as radius, so a dotSize of 6.dp fills a 6.dp circle.
            drawCircle(
                color = lineColor,
            )
        }
        Spacer(modifier = Modifier.width(spacing))
        // The content is invoked last, so it sits to the right of the dot and gap.
        text.invoke()

    }
}
