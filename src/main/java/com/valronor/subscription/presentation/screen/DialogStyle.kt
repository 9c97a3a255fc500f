/*
 * Holds fixed sizes and a text style for the subscription dialog: spacer heights, a 250 dp minimum
 * summary height and a 24 sp line height.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ResourceTextStyles

class DialogStyle {
    val iconSize = 20.dp
    val verticalPadding = 28.dp
    val textSize = 24.sp
    val spacing = 250.dp
    val textStyle: TextStyle = ResourceTextStyles.secondaryTextStyle.copy(fontSize = 14.sp)
}
