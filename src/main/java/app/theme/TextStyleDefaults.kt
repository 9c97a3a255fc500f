/*
 * Bundles overridable style defaults: the secondary text style at 12 and 14 sp, a 12 dp rounded
 * corner, and a padding of 8.
 */
package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ResourceTextStyles

class TextStyleDefaults(
    val smallTextStyle: TextStyle = ResourceTextStyles.secondaryTextStyle.copy(
        fontSize = 12.sp
    ),
    val largeTextStyle: TextStyle = ResourceTextStyles.secondaryTextStyle.copy(
        fontSize = 14.sp
    ),
    val cornerShape: Shape = RoundedCornerShape(12.dp),
    val padding: Float = 8f
)
