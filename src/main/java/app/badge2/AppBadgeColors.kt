/*
 * Groups the three colours AppBadge uses for fill, label and outline.
 */
package app.badge2

import androidx.compose.ui.graphics.Color

data class AppBadgeColors(
    val backgroundColor: Color,
    val textColor: Color,
    val borderColor: Color
)
