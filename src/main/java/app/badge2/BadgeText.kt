/*
 * Draws bold, label-styled text in paleBlueWhite. CountBadge uses it for its count text.
 */
package app.badge2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles

@Composable
fun BadgeText(
    text: String
) {
    Text(
        text = text,
        color = ColorPalette.paleBlueWhite,
        style = ResourceTextStyles.labelTextStyle(),
        fontWeight = FontWeight.Bold
    )
}
