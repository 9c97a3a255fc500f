package app.badge2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Like BadgeText, but the caller picks the colour and style; bold weight overrides whatever weight
 * the style sets.
 */
@Composable
fun BadgeLabel(
    text: String,
    color: Color,
    textStyle: TextStyle
) {
    Text(
        text = text,
        color = color,
        style = textStyle,
        fontWeight = FontWeight.Bold
    )
}
