/*
 * Holds the fixed spacing, text styles, border width and corner shape for the voucher dialog. Both
 * text styles copy ResourceTextStyles.bodySmall at 14 sp, with white and pale-blue colours.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.ui.compose.ResourceTextStyles
import app.ui.compose.ColorPalette

class VoucherCodeDialogStyles {
    val smallSpacing: Float = 8f
    val largeSpacing: Float = 28f
    val titleStyle: TextStyle = ResourceTextStyles.bodySmall.copy(color = ColorPalette.white, fontSize = 14.sp)
    val messageStyle: TextStyle = ResourceTextStyles.bodySmall.copy(color = ColorPalette.paleBlue, fontSize = 14.sp)
    val borderWidth: Float = 1f
    /**
     * The Int overload sets the corner radius as a percentage of the shape size, here 12 percent.
     */
    val cornerShape = RoundedCornerShape(12)
}
