package app.badge2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.AppTypography
import app.ui.theme.pink200

/**
 * Badge text in pink200; bold weight overrides whatever weight badgeStyle sets.
 */
@Composable
fun BadgeText(
    text: String
) {
    Text(
        text = text,
        color = pink200,
        style = AppTypography.badgeStyle,
        fontWeight = FontWeight.Bold
    )
}
