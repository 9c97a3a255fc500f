/*
 * Draws value as text in the palette's pale blue with the caption text style; callers can set only
 * the modifier and an optional font family, which is null by default.
 */
package app.ui.components

import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily

@Composable
fun label(
    value: String,
    modifier: Modifier = Modifier,
    fontFamily: FontFamily? = null
) {
    Text(
        modifier = modifier,
        text = value,
        color = ColorPalette.paleBlue,
        fontFamily = fontFamily,
        style = ResourceTextStyles.captionTextStyle()
    )
}
