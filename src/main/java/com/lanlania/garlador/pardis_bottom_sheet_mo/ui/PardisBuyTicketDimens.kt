package com.lanlania.garlador.pardis_bottom_sheet_mo.ui

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ResourceTextStyles

/**
 * Fixed sizes for the buy-ticket sheet. The real values are not known; these are plain
 * reasonable dp and a 14sp body text.
 */
object PardisBuyTicketDimens {
    val extraSmall: Dp = 8.dp
    val extraLarge: Dp = 32.dp
    val buttonsSpacing: Dp = 8.dp
    val imageSize: Dp = 120.dp
    val maxHeight: Dp = 560.dp
    val textRegular: TextStyle = ResourceTextStyles.primaryTextStyle.copy(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
    )
}
