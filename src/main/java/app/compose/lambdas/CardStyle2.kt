/*
 * Groups the fixed padding, spacings, text styles and corner shape for a labelled card. Both text
 * styles are white, 12 sp with a 24 sp line height, and only the body style is underlined.
 */
package app.compose.lambdas

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import app.navigation.helpers.intToTextUnit

class CardStyle2 {
    val padding = PaddingValues(16.dp)
    val iconSpacing = 12.dp
    val itemSpacing = 8.dp

    val titleStyle = ResourceTextStyles.secondaryTextStyle.copy(
        color = ColorPalette.white,
        fontSize = 12.intToTextUnit(),
        lineHeight = 24.intToTextUnit()
    )

    val bodyStyle = ResourceTextStyles.primaryTextStyle.copy(
        color = ColorPalette.white,
        fontSize = 12.intToTextUnit(),
        lineHeight = 24.intToTextUnit(),
        textDecoration = TextDecoration.Underline
    )

    /**
     * The corner radius reuses iconSpacing, so both are 12 dp and changing one changes the other.
     */
    val shape = RoundedCornerShape(iconSpacing)
}
