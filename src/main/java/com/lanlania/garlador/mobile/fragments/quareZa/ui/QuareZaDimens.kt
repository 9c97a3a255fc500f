/*
 * Groups fixed layout values for the row: width cap, spacing, padding, corner shape and title
 * style, with per-item values held in a nested QuareZaItemConfig.
 */
package com.lanlania.garlador.mobile.fragments.quareZa.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles

class QuareZaDimens {
    val itemConfig: QuareZaItemConfig = QuareZaItemConfig()
    val maxWidth: Dp = 590.dp
    val spacing: Dp = 1.dp
    val horizontalPadding: Dp = 16.dp
    /**
     * Follows the item image height, so 148.dp + 20.dp gives 168.dp and changes to imageSize carry
     * through.
     */
    val maxTitleWidth: Dp = itemConfig.imageSize.height + 20.dp
    val cornerShape: RoundedCornerShape = RoundedCornerShape(6.dp)
    val titleTextStyle: TextStyle = ResourceTextStyles.secondaryTextStyle.copy(
        color = ColorPalette.white,
        fontSize = 12.sp
    )
    /**
     * Top, start and end reuse the 16.dp horizontal padding, and the bottom is 24.dp.
     */
    val contentPadding: PaddingValues = PaddingValues(
        start = horizontalPadding, top = horizontalPadding,
        end = horizontalPadding,
        bottom = 24.dp
    )
}
