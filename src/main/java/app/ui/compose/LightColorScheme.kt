/*
 * Fills AppColorScheme for light mode with isDark false. The three literal reds match
 * DarkColorScheme, and the rest come from ColorPalette or chain through earlier properties, so
 * each alias must stay below its source.
 */
package app.ui.compose

import androidx.compose.ui.graphics.Color
import app.ui.compose.ColorPalette.deepBlue
import app.ui.compose.ColorPalette.indigo
import app.ui.compose.ColorPalette.lightSlate
import app.ui.compose.ColorPalette.navy
import app.ui.compose.ColorPalette.paleBlue
import app.ui.compose.ColorPalette.softRed
import app.ui.compose.ColorPalette.white

class LightColorScheme : AppColorScheme {
    override val backgroundColor: Color = Color(0xFFBE1622)
    override val onSurfaceColor: Color = Color(0xFFA4000D)
    override val secondaryTextColor: Color = Color(0xFFFF6571)
    override val textColor: Color = white
    override val tertiaryColor: Color = textColor
    override val accentColor: Color = indigo
    override val primaryColor: Color = deepBlue
    override val outlineColor: Color = primaryColor
    override val surfaceColor: Color = tertiaryColor
    override val errorColor: Color = accentColor
    override val focusColor: Color = surfaceColor
    override val highlightColor: Color = lightSlate
    /**
     * Via focusColor, surfaceColor and tertiaryColor, this chain ends at textColor, so
     * onBackgroundColor, secondaryColor, disabledTextColor and overlayColor are all white.
     */
    override val onBackgroundColor: Color = focusColor
    override val secondaryColor: Color = onBackgroundColor
    override val shadowColor: Color = softRed
    override val dividerColor: Color = paleBlue
    override val disabledColor: Color = navy
    override val disabledTextColor: Color = secondaryColor
    override val overlayColor: Color = disabledTextColor
    override val isDark: Boolean = false
}
