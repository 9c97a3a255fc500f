package app.theme

import androidx.compose.ui.text.TextStyle
import app.ui.compose.ResourceTextStyles
import shapes.CornerShape
import shapes.ShapeFactory
import units.intToTextUnit

/**
 * Both text styles copy secondaryTextStyle and differ only in font size, 12 versus 14.
 */
class TextStyleDefaults(
    val smallTextStyle: TextStyle = ResourceTextStyles.secondaryTextStyle.copy(
        fontSize = 12.intToTextUnit()
    ),
    val largeTextStyle: TextStyle = ResourceTextStyles.secondaryTextStyle.copy(
        fontSize = 14.intToTextUnit()
    ),
    val cornerShape: CornerShape = ShapeFactory.rounded(12),
    val padding: Float = 8f
)
