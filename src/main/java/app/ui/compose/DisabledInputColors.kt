/*
 * Supplies a fixed color set for the ThemeColors interface, always reporting a dark scheme.
 * Several roles reuse earlier properties instead of palette entries, so they follow any change to
 * those properties; such references must point upward, since property initializers run in
 * declaration order.
 */
package app.ui.compose

import androidx.compose.ui.graphics.Color

class DisabledInputColors : ThemeColors {
    override val primary: Color = ColorPalette.cyan
    override val secondary: Color = ColorPalette.teal
    override val tertiary: Color = ColorPalette.pastelBlue
    override val background: Color = ColorPalette.white
    override val primaryVariant: Color = primary
    override val secondaryVariant: Color = secondary
    override val surface: Color = Color.d
    override val onBackground: Color = ColorPalette.paleBlue
    override val onSurface: Color = ColorPalette.slateBlue
    override val surfaceVariant: Color = background
    override val outline: Color = ColorPalette.paleRose
    override val error: Color = ColorPalette.lightSlate
    /**
     * Resolves to background through surfaceVariant, so changing background changes both roles.
     */
    override val inverseSurface: Color = surfaceVariant
    override val outlineVariant: Color = ColorPalette.navy
    override val onPrimary: Color = ColorPalette.blueGray
    override val onSecondary: Color = ColorPalette.indigo
    override val scrim: Color = ColorPalette.black.copy(alpha = 0.3F)
    override val surfaceTint: Color = onPrimary
    /**
     * Resolves through surfaceTint to onPrimary, so all three share ColorPalette.blueGray.
     */
    override val inverseOnSurface: Color = surfaceTint

    override val isDark: Boolean
        get() = true
}
