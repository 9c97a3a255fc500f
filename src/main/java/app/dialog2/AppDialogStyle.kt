package app.dialog2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * Defines the overall visual style parameters for the app dialog.
 */
data class AppDialogStyle(
    val isBottomSheet: Boolean,
    val backgroundColor: Color,
    val shadowElevation: Dp,
    val shape: Shape,
    val contentPadding: PaddingValues,
    val verticalSpace: Dp,
)
