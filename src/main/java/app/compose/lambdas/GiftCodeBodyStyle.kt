/*
 * Holds fixed sizes and text styles read by GiftCodeBodyContent and, for the subtitle, by
 * SheetSlotContent kind 0.
 */
package app.compose.lambdas

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles

class GiftCodeBodyStyle {
    val titleStyle = ResourceTextStyles.primaryTextStyle.copy(
        color = ColorPalette.deepBlue,
        fontSize = 12.sp,
        lineHeight = 20.sp,
    )
    /**
     * Same color and 12/20 sp metrics as the title, but built on the secondary style.
     */
    val subtitleStyle = ResourceTextStyles.secondaryTextStyle.copy(
        color = ColorPalette.deepBlue,
        fontSize = 12.sp,
        lineHeight = 20.sp,
    )

    val shape = RoundedCornerShape(12.dp)
    val dividerHeight = 24.dp
    val contentPadding = 16.dp

}
