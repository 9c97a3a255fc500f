/*
 * Supplies the fixed sizes, spacing and corner shape that FendeLinBody reads.
 */
package fendelin

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

class FendeLinStyle {
    val imageSize: DpSize = DpSize(255.dp, 360.dp)
    val padding: Dp = 24.dp
    val spacing: Dp = 4.dp
    val shape: RoundedCornerShape = RoundedCornerShape(12.dp)
    /**
     * This is tied to padding, so changing padding also resizes the close icon.
     */
    val closeIconSize: Dp = padding
}
