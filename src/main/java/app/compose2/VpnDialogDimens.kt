/*
 * Holds the constant sizes and message text style that messageDialog reads, so every instance
 * carries identical values.
 */
package app.compose2

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ResourceTextStyles

class VpnDialogDimens {

    val spacing: Dp = 20.dp
    val maxWidth: Dp = 375.dp
    val iconSize: Dp = 28.dp
    val titleStyle: TextStyle

    val minHeight: Dp = 90.dp

    init {
        // Starts from the primary text style and sets 13sp normal-weight text on 24sp lines.
        this.titleStyle = ResourceTextStyles.primaryTextStyle.copy(
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 24.sp,
        )
    }
}
