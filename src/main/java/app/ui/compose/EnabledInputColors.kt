/*
 * Supplies the light counterpart to the disabled color set, reporting isDark as false. Many roles
 * are chained references to properties declared above them, which Kotlin initializes top to
 * bottom, so reordering these lines can break the chains.
 */
package app.ui.compose

import androidx.compose.ui.graphics.Color

class EnabledInputColors : ThemeColors {
    override val primary: Color = ColorPalette.cyan
    override val secondary: Color = ColorPalette.teal
    override val tertiary: Color = ColorPalette.pastelBlue
    override val background: Color = ColorPalette.white
    override val primaryVariant: Color = primary
    override val secondaryVariant: Color = secondary
    override val surface: Color = background
    override val onBackground: Color = ColorPalette.paleRose
    override val onSurface: Color = ColorPalette.paleBlue
    override val surfaceVariant: Color = ColorPalette.deepBlue
    override val outline: Color = surface
    override val error: Color = ColorPalette.lightSlate
    /**
     * Starts from outline, which comes from surface and then background. So this role,
     * outlineVariant, surfaceTint and inverseOnSurface all end up as ColorPalette.white.
     */
    override val inverseSurface: Color = outline
    override val outlineVariant: Color = inverseSurface
    override val onPrimary: Color = ColorPalette.softRed
    override val onSecondary: Color = ColorPalette.indigo
    override val scrim: Color = ColorPalette.navy
    override val surfaceTint: Color = outlineVariant
    override val inverseOnSurface: Color = surfaceTint

    override val isDark: Boolean
        get() = false
}
