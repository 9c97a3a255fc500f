package app.compose.menu

import androidx.compose.ui.util.packFloats

/**
 * Default sizes for OptionsMenu.
 */
class MenuDimens {
    val paddingDp: Float = 20f
    val widthFraction: Float = 0.6770833f
    /**
     * Two floats packed into one Long by packFloats.
     */
    val backgroundColor: Long = packFloats(130f, 192f)
}
