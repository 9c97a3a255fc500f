/*
 * Holds fixed sizes and text styles shared by the Compose dialog pieces. bodyStyle enlarges the
 * day count to 18sp against the 12sp title and shifts it slightly below the baseline.
 */
package com.brivelia.garlador.end_subscription_bottom_sheet_mo

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ResourceTextStyles

class EndSubscriptionStyles {
    val titleStyle =
        ResourceTextStyles.secondaryTextStyle.copy(
            fontSize = 12.sp,
        )
    val imageSize = 80.dp
    val smallSpacing = 8.dp
    val largeSpacing = 16.dp

    val bodyStyle =
        SpanStyle(
            fontSize = 18.sp,
            baselineShift = BaselineShift(-0.1f),
        )
}
