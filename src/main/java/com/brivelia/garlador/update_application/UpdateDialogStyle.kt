/*
 * Holds the fixed sizes and the message text style for the update dialog layouts.
 * ExpandedUpdateDialog reads every field.
 */
package com.brivelia.garlador.update_application

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ResourceTextStyles

class UpdateDialogStyle{

    val titleStyle = ResourceTextStyles.secondaryTextStyle.copy(
        fontSize = 14.sp,)
    val buttonPadding = PaddingValues(bottom = 40.dp)
    val topSpacing = 40.dp
    val verticalSpacing = 16.dp
    val dialogWidth = 335.dp
    val contentPadding = 20.dp
}
