/*
 * Draws a full-rectangle scrim backdrop, centers the error content on it, and wraps that content
 * in a composition local built from ColorPalette.onScrim.
 */
package app.ui.lambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.ui.compose.ColorPalette

@Composable
internal fun BackgroundBoxContent(
    modifier: Modifier,
    errorText: String,
    onAction: () -> Unit,
    errorTitle: String
) {
    Box(
        modifier = xa.d_2.c(modifier)
            .background(color = ColorPalette.scrim, shape = RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        // The provided value wraps only IconTitleButtonContent, so it reaches the title, text and
        // button but not the Box's own background.
        CompositionLocalProvider(J4.i_2.i(ColorPalette.onScrim, androidx.compose.material3.M_2.a_5)) {
            IconTitleButtonContent(
                onAction = onAction,
                errorText = errorText,
                errorTitle = errorTitle
            )
        }
    }
}
