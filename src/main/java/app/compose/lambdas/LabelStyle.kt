/*
 * Holds the constant shape, padding, icon-to-text spacing and text style that Label reads. The
 * text style is the shared secondary style at 12sp with a 21sp line height.
 */
package app.compose.lambdas

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ResourceTextStyles

internal class LabelStyle {
    val shape: RoundedCornerShape = RoundedCornerShape(12.dp)
    val padding: PaddingValues = PaddingValues(16.dp)
    val spacing: Dp = 12.dp
    val textStyle: TextStyle = ResourceTextStyles.secondaryTextStyle.copy(
        fontSize = 12.sp,
        lineHeight = 21.sp
    )
}
