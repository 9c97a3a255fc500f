/*
 * Defines the colour pairs for small rounded text chips, which StyledText reads. The sealed base
 * fixes the 12dp corner shape, the 8dp by 4dp padding and the 10sp text. Each subclass supplies
 * only its background and foreground colours.
 */
package app.compose.lambdas

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles

internal sealed class ChipStyle(
    val background: Color,
    val foreground: Color,
) {
    val textStyle: TextStyle = ResourceTextStyles.primaryTextStyle.copy(
        fontSize = 10.sp
    )
    val shape: RoundedCornerShape = RoundedCornerShape(12.dp)
    val padding: PaddingValues = PaddingValues(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp)

    /**
     * Because Blue is a data class, two Blue instances with the same isBig compare equal.
     */
    data class Blue(
        val isBig: Boolean = false,
    ) : ChipStyle(
        background = ColorPalette.white,
        foreground = ColorPalette.cyan,
    )

    data class Yellow(
        val isBig: Boolean = false,
    ) : ChipStyle(
        background = ColorPalette.deepBlue,
        foreground = ColorPalette.dyAmber,
    )
}
