/*
 * Holds the fixed dimensions and title text style that ActionBar reads. Every value is a constant,
 * so two instances differ only by identity.
 */
package app.compose.lambdas

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles

internal class ActionBarStyle {
    val minHeight: Dp = 60.dp
    val contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp)
    val iconSpacing: Dp = 24.dp
    val innerSpacing: Dp = 8.dp

    /**
     * Copies the shared secondary text style and overrides only its size, line height and color.
     */
    val titleStyle: TextStyle = ResourceTextStyles.secondaryTextStyle.copy(
        fontSize = 14.sp,
        lineHeight = 24.sp,
        color = ColorPalette.black,
    )

    val strokeWidth: Dp = 2.dp
}
