/*
 * Holds the sizes and text styles read by GiftCodeContent.
 */
package app.compose.lambdas

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles

class GiftCodeStyle {
    val titleStyle = ResourceTextStyles.primaryTextStyle.copy(
        color = ColorPalette.slateBlue,
        fontSize = 14.sp,
        lineHeight = 24.sp,
    )
    val horizontalPadding: Dp = 16.dp
    val minWidth : Dp = 40.dp
    val spacing = 8.dp
    /**
     * Built from titleStyle, so it keeps the primary font and 24 sp line height, changing only to
     * light slate at 11 sp.
     */
    val labelStyle: TextStyle =  titleStyle.copy(
        color = ColorPalette.lightSlate,
        fontSize = 11.sp,
    )
    /**
     * Horizontal padding follows spacing, so changing spacing changes this too.
     */
    val contentPadding = PaddingValues(
        horizontal = spacing,
        vertical = 4.dp,
    )
    val buttonPadding = PaddingValues(12.dp)
    val borderWidth: Dp = 1.dp
    val strokeWidth: Dp = borderWidth
    val shape = RoundedCornerShape(12.dp)
}
