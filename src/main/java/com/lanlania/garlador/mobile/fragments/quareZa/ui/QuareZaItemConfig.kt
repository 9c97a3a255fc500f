/*
 * Holds per-item card values: corner shape, badge inset, image size, image aspect ratio and title
 * style.
 */
package com.lanlania.garlador.mobile.fragments.quareZa.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles

class QuareZaItemConfig {
    val shape: RoundedCornerShape = RoundedCornerShape(4.dp)
    val padding: Dp = 8.dp
    val imageSize: DpSize = DpSize(
        width = 100.dp,
        height = 148.dp
    )
    /**
     * Dp divided by Dp gives a plain Float, width over height, so 100.dp / 148.dp ≈ 0.676 and it
     * follows any change to imageSize.
     */
    val aspectRatio: Float = imageSize.width / imageSize.height
    val titleStyle: TextStyle = ResourceTextStyles.secondaryTextStyle.copy(
        color = ColorPalette.white,
        fontSize = 10.sp
    )
}
