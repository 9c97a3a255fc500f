/*
 * Fixed measurements for the subscription box content; sidePadding is subtracted twice when the
 * column width is capped.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ResourceTextStyles

class SubscriptionScreenDimens {
    val topSpacing = 32.dp
    val sidePadding = 16.dp
    val textStyle = ResourceTextStyles.secondaryTextStyle.copy(fontSize = 14.sp, lineHeight = 24.sp)
    val imageSize = 100.dp
}
