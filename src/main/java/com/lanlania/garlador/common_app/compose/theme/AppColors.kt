package com.lanlania.garlador.common_app.compose.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.ui.compose.AppColorScheme
import app.ui.compose.ColorPalette
import app.ui.compose.DarkColorScheme

/**
 * The app's colours by role. The app runs its dark colour set only (see [ApplicationTheme]), so the
 * scheme members come from [DarkColorScheme] and the roles from [ColorPalette].
 */
object AppColors : AppColorScheme by DarkColorScheme() {
    val white: Color = ColorPalette.white
    val black: Color = ColorPalette.black
    val transparent: Color = ColorPalette.transparent
    val cyan: Color = ColorPalette.cyan
    val blueGray: Color = ColorPalette.blueGray
    val gray: Color = ColorPalette.paleBlue

    val primaryText: Color = ColorPalette.white
    val textPrimary: Color get() = primaryText
    val text: Color get() = primaryText
    val content: Color get() = primaryText
    val onSurface: Color get() = primaryText
    val onError: Color = ColorPalette.white
    val textSecondary: Color = ColorPalette.paleBlue
    val secondaryText: Color get() = textSecondary
    val secondaryIcon: Color get() = textSecondary
    val text70: Color = ColorPalette.white.copy(alpha = 0.7f)
    val mutedContent: Color = ColorPalette.lightGray
    val textDisabled: Color = ColorPalette.blueGray
    val unselected: Color = ColorPalette.blueGray
    val textOnDark: Color = ColorPalette.white
    val textOnLight: Color = ColorPalette.black
    val titleDark: Color = ColorPalette.white
    val titleLight: Color = ColorPalette.black
    val subtitleDark: Color = ColorPalette.paleBlue
    val subtitleLight: Color = ColorPalette.blueGray
    val iconTint: Color = ColorPalette.white

    val accent: Color = Color(0xFFBE1622)
    val primary: Color get() = accent
    val activeColor: Color get() = accent
    val inactiveColor: Color = ColorPalette.blueGray
    val highlight: Color get() = highlightColor
    val error: Color = ColorPalette.badgeBackground

    val background: Color = ColorPalette.indigo
    val screenBackground: Color get() = background
    val dark: Color get() = background
    val surface: Color = ColorPalette.deepBlue
    val surfaceTransparent: Color = ColorPalette.deepBlue.copy(alpha = 0.5f)
    val surfaceVariant: Color = ColorPalette.slateBlue
    val placeholder: Color get() = surfaceVariant
    val kidsToolbarButton: Color = ColorPalette.white.copy(alpha = 0.2f)
    val divider: Color = ColorPalette.steelBlue
    val selectedBorderColor: Color = ColorPalette.white
    val unselectedBorderColor: Color = ColorPalette.transparent
    val overlay: Color = ColorPalette.black.copy(alpha = 0.5f)
    val imageOverlay: Color = ColorPalette.black.copy(alpha = 0.4f)
    val toastBackground: Color = ColorPalette.slateBlue
    val toastText: Color = ColorPalette.white
    val timerBackground: Color = ColorPalette.white.copy(alpha = 0.2f)
    val timerWarningBackground: Color = ColorPalette.badgeBackground
}

/** The other name some callers use for [AppColors]. */
typealias Colors = AppColors

/** The role colours for a composition; [AppTheme.colors] reads it. */
val LocalAppColors = staticCompositionLocalOf { AppColors }
