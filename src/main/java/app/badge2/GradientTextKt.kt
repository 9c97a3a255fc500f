/*
 * Draws a fixed string resource as black text on a rounded background filled with a linear
 * gradient from dyAmber to warmOrange, by handing these settings to placeholderText.
 */
package app.badge2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles

@Composable
fun gradientText(
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(horizontal = 8.dp, vertical = 5.dp),
    textStyle: TextStyle = ResourceTextStyles.labelTextStyle()
) {
    val text = stringResource(2132083290)
    // RoundedCornerShape caps the radius at half the shorter side, so with 14 dp corners the ends
    // are fully round whenever the pill is 28 dp tall or less.
    placeholderText(
        modifier = modifier,
        brush = Brush.linearGradient(listOf(ColorPalette.dyAmber, ColorPalette.warmOrange)),
        text = text,
        color = ColorPalette.black,
        textStyle = textStyle,
        padding = padding,
        cornerRadius = 14.dp
    )
}
