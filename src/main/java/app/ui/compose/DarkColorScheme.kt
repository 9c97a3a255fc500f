/*
 * Fills AppColorScheme for dark mode with isDark true, mixing three literal reds with ColorPalette
 * shades. Many values alias earlier properties, so declaration order matters: each alias must stay
 * below the property it copies, or it would read that property before it is set.
 */
package app.ui.compose

import androidx.compose.ui.graphics.Color
import app.ui.compose.ColorPalette.black
import app.ui.compose.ColorPalette.blueGray
import app.ui.compose.ColorPalette.deepBlue
import app.ui.compose.ColorPalette.lightSlate
import app.ui.compose.ColorPalette.navy
import app.ui.compose.ColorPalette.paleBlue
import app.ui.compose.ColorPalette.paleRose
import app.ui.compose.ColorPalette.slateBlue
import app.ui.compose.ColorPalette.white

class DarkColorScheme : AppColorScheme {
    override val backgroundColor: Color = Color(0xFFBE1622)
    override val onSurfaceColor: Color = Color(0xFFA4000D)
    override val secondaryTextColor: Color = Color(0xFFFF6571)
    override val textColor: Color = white
    override val tertiaryColor: Color = blueGray
    override val accentColor: Color = slateBlue
    override val primaryColor: Color = paleRose
    override val outlineColor: Color = primaryColor
    override val surfaceColor: Color = accentColor
    override val errorColor: Color = textColor
    override val focusColor: Color = deepBlue
    override val highlightColor: Color = lightSlate
    override val onBackgroundColor: Color = errorColor
    override val secondaryColor: Color = navy
    override val shadowColor: Color = tertiaryColor
    override val dividerColor: Color = paleBlue
    /**
     * Black at 30 percent alpha is the only translucent value here, and Material's outline and
     * outlineVariant both take it.
     */
    override val disabledColor: Color = black.copy(alpha = 0.3f)
    override val disabledTextColor: Color = shadowColor
    /**
     * Traced through the chain, overlayColor is disabledTextColor, which is shadowColor, which is
     * tertiaryColor, so it ends up blueGray.
     */
    override val overlayColor: Color = disabledTextColor
    override val isDark: Boolean = true
}
