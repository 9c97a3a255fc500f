/*
 * Holds the fixed dimensions, text styles and shape for the gift code detail screen. The screen
 * and its content card read these values as plain properties.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppTypography

class GiftCodeDetailStyle {
    /**
     * The image is not square: 50dp wide by 16dp high.
     */
    val imageSize: DpSize = DpSize(50.dp, 16.dp)
    val iconSize: DpSize = DpSize(40.dp, 40.dp)
    /**
     * Both text styles copy the app typography and override only the font size to 14sp. The body
     * style also fixes the line height at 24sp.
     */
    val titleStyle: TextStyle = AppTypography.title.copy(
        fontSize = 14.sp,
    )
    val textStyle: TextStyle = AppTypography.body.copy(
        fontSize = 14.sp,
        lineHeight = 24.sp,
    )
    val spacing = 5.dp
    val buttonShape = RoundedCornerShape(12.dp)
    val horizontalPadding = 16.dp
    val verticalSpacing = 20.dp
    val spacerHeight = 28.dp
    val maxWidth = 304.dp
    val contentPadding = PaddingValues(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 20.dp)
}
