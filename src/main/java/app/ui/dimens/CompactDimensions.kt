/*
 * Supplies the compact Dimensions spacing set from ColorPalette: minSpacing uses none,
 * xxLargeSpacing uses paleBlue, and the other six use white.
 */
package app.ui.dimens

import app.ui.compose.ColorPalette

class CompactDimensions : Dimensions {
    override val minSpacing = ColorPalette.none
    override val smallSpacing = ColorPalette.white
    override val mediumSpacing = ColorPalette.white
    override val largeSpacing = ColorPalette.white
    override val xLargeSpacing = ColorPalette.white
    override val xxLargeSpacing = ColorPalette.paleBlue
    override val bigSpacing = ColorPalette.white
    override val maxSpacing = ColorPalette.white
}
