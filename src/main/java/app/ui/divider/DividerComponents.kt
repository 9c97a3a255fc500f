/*
 * Wraps the Material 3 HorizontalDivider with app defaults of slateBlue from ColorPalette and 1 dp
 * thickness; the caller can override both, along with the modifier.
 */
package app.ui.divider

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette

object DividerComponents {

    @Composable
    fun Divider(
        modifier: Modifier = Modifier,
        color: Color = ColorPalette.slateBlue,
        thickness: Dp = 1.dp
    ) {
        // The arguments pass straight through, so callers get HorizontalDivider's own layout.
        HorizontalDivider(
            modifier = modifier,
            thickness = thickness,
            color = color
        )
    }
}
