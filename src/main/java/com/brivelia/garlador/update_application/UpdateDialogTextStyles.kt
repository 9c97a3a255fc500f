/*
 * Holds the text styles for the update dialog: a title style derived from the shared primary style
 * and a span style applied to the message body.
 */
package com.brivelia.garlador.update_application

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.unit.sp
import app.ui.compose.ResourceTextStyles

class UpdateDialogTextStyles {
    val titleStyle: TextStyle =
        ResourceTextStyles.primaryTextStyle.copy(
            fontSize = 14.sp,
            lineHeight = 40.sp
        )
    val bodyStyle: SpanStyle =
        SpanStyle(
            fontSize = 16.sp,
            baselineShift = BaselineShift(-0.15f)
        )

}
