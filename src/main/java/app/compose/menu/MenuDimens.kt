package app.compose.menu

import app.util2.CompatUtils

/**
 * Default sizes for OptionsMenu.
 */
class MenuDimens {
    val paddingDp: Float = 20f
    val widthFraction: Float = 0.6770833f
    /**
     * Two floats packed into one Long by CompatUtils.packFloatPair.
     */
    val backgroundColor: Long = CompatUtils.packFloatPair(130f, 192f)
}
