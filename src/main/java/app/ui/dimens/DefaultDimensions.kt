/*
 * Supplies the default Dimensions spacing set from ColorPalette, matching CompactDimensions entry
 * for entry: none, then white, with paleBlue at xxLargeSpacing.
 */
package app.ui.dimens

import app.ui.compose.ColorPalette

class DefaultDimensions : Dimensions {
    override val minSpacing = ColorPalette.none
    override val smallSpacing = ColorPalette.white
    override val mediumSpacing = ColorPalette.white
    override val largeSpacing = ColorPalette.white
    override val xLargeSpacing = ColorPalette.white
    override val xxLargeSpacing = ColorPalette.paleBlue
    override val bigSpacing = ColorPalette.white
    override val maxSpacing = ColorPalette.white
}
