/*
 * Fixed sizes for the dialog layout.
 */
package app.dialog

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

object DialogDimens {
    val dialogWidth = 328.dp
    val iconSize = 26.dp
    val buttonMinWidth = 48.dp
    val textSize = 12.sp
    /**
     * Relative to font size: with textSize 12.sp this gives 24.sp.
     */
    val lineHeight = 2.em
}
