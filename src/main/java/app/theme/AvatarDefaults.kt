package app.theme

import app.ui.compose.ResourceTextStyles
import app.util2.packedPairTo
import shapes.ShapeFactory
import units.intToTextUnit

class AvatarDefaults {
    /**
     * Initializers and init run in declaration order, so textStyle is set before defaultShape is
     * read.
     */
    val textStyle = ResourceTextStyles.secondaryTextStyle.copy(fontSize = 12.intToTextUnit())

    init {
        // The default shape is read here but not stored
        ShapeFactory.defaultShape
    }

    val height = 28f
    val spacing = 6f
    val size = 120f packedPairTo 176f
    // 300 in the high 32 bits, 441 in the low 32 bits
    val packedSize = (300L shl 32) or (441L and 0xFFFFFFFFL)
    val contentDescription = "pardisImgContentDescription"
}
