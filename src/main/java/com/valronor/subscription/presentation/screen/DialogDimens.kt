/*
 * Holds the fixed dialog measurements: gaps of 16dp and 28dp, an 80dp-square icon, and the
 * secondary text style at 14sp.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ResourceTextStyles

class DialogDimens {
    val spacing = 16.dp
    val largeSpacing = 28.dp
    val iconSize = DpSize(80.dp, 80.dp)
    val textStyle = ResourceTextStyles.secondaryTextStyle.copy(fontSize = 14.sp)
}
