package com.lanlania.garlador.search_mo.ui.component

import androidx.compose.runtime.Composable
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonColors
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.theme.LocalAppColors
import widgets.buttonColors

/**
 * Theme colours are resolved only when this runs inside a composable, so they follow the current
 * theme. Icon colours come from the fixed palette and stay the same across themes.
 */
internal val ButtonColorsComposable: @Composable () -> ButtonColors = {
    buttonColors(
        buttonContainerColor = ColorPalette.transparent,
        buttonContentColor = LocalAppColors.current.secondaryTextColor,
        buttonDisabledContainerColor = ColorPalette.transparent,
        buttonDisabledContentColor = LocalAppColors.current.onSurfaceColor,
        iconContainerColor = ColorPalette.transparent,
        iconContentColor = ColorPalette.lightGray,
        iconDisabledContainerColor = ColorPalette.transparent,
        iconDisabledContentColor = ColorPalette.paleBlue,
        null,
        null,
    )
}
