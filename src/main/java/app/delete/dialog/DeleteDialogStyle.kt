/*
 * Holds the delete dialog's fixed sizes and message style: a 40dp button height, 8dp padding on
 * every side, and 12sp centered white text based on the primary style. The values are set once in
 * init and never change.
 */
package app.delete.dialog

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles

class DeleteDialogStyle {
    val dialogHeight: Dp

    val contentPadding: PaddingValues

    val textStyle: TextStyle

    init {
        this.dialogHeight = 40.dp
        this.contentPadding = PaddingValues(8.dp)
        this.textStyle = ResourceTextStyles.primaryTextStyle.copy(
            color = ColorPalette.white,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
        )
    }
}
