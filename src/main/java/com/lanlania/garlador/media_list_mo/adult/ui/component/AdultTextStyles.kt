/*
 * Holds a single shared text style: the secondary resource style with the primary font family at
 * 14 sp.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.ui.compose.ResourceTextStyles
import app.ui.compose.TypographyDefaults

object AdultTextStyles {
    val textStyle: TextStyle =
        ResourceTextStyles.secondaryTextStyle.copy(
            fontFamily = TypographyDefaults.primaryFontFamily,
            fontSize = 14.sp
        )
}
