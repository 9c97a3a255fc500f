/*
 * Fixed card geometry: 320 by 160 dp, with corners rounded to 5 percent of the shorter side, which
 * is 8 dp.
 */
package app.compose.menu

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

public class ProductItemState() {
    public val shape: RoundedCornerShape = RoundedCornerShape(percent = 5)

    public val size: DpSize = DpSize(width = 320.dp, height = 160.dp)
}
