/*
 * Draws text that runs onClick when tapped and signals the press only by a color change. A single
 * interaction source is shared by the click handling and the pressed-state read, so the color
 * follows this text's own touches.
 */
package app.ui

import app.ui.compose.ResourceTextStyles
import app.ui.compose.ColorPalette.blueGray
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import app.ui.compose.TypographyDefaults.primaryFontFamily
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

@Composable
fun ClickableText(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: TextStyle = ResourceTextStyles.bodyTextStyle()
) {
    // Remembered so the same source survives recomposition; a new one each time would lose the
    // pressed state mid-press.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // blueGray only while the finger is down, otherwise the theme's disabled text color.
    val textColor = if (isPressed) blueGray else LocalApplicationColors.current.disabledTextColor
    // With indication null no ripple is drawn, so the color switch is the only press feedback; the
    // default style comes from ResourceTextStyles.
    Text(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = { onClick() }
        ),
        text = text,
        fontFamily = primaryFontFamily,
        color = textColor,
        style = style
    )
}
