/*
 * Fixed sizes for the profile bottom sheet: two widths, a zero padding, two spacings and a text
 * size.
 */
package com.lanlania.garlador.common_app.appcommon.bottomSheets.profile

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object ProfileBottomSheetDimens {
    val largeWidth = 500.dp
    val smallWidth = 300.dp
    val zeroPadding = PaddingValues(0.dp)
    val smallSpacing = 12.dp
    val smallTextSize = 11.sp
    val mediumSpacing = 13.dp
}
