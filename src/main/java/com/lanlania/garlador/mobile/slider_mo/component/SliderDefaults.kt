/*
 * Shared slider styling: a white, 16 sp copy of the primary text style and an 8 dp spacing.
 */
package com.lanlania.garlador.mobile.slider_mo.component

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles

object SliderDefaults {
    val titleStyle = ResourceTextStyles.primaryTextStyle.copy(
        color = ColorPalette.white,
        fontSize = 16.sp
    )

    val spacing = 8.dp
}
