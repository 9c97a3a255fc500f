package app.dialog2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * Defines the visual style parameters for the app dialog header.
 */
data class AppDialogHeaderStyle(
    val titleStyle: TextStyle,
    val iconSize: Dp,
    val iconTint: Color,
)
