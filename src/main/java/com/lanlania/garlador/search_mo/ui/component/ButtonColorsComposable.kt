/*
 * Builds the card button's color set from the app theme and the shared palette.
 */
package com.lanlania.garlador.search_mo.ui.component

import androidx.compose.runtime.Composable
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonColors
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.theme.LocalAppColors

/**
 * The container is transparent in every state, so only the content color changes. Enabled and
 * disabled content colors follow LocalAppColors, while focused and pressed colors are fixed
 * palette values.
 */
internal val ButtonColorsComposable: @Composable () -> ButtonColors = {
    ButtonColors(
        enabledContainerColor = ColorPalette.transparent,
        enabledContentColor = LocalAppColors.current.secondaryTextColor,
        disabledContainerColor = ColorPalette.transparent,
        disabledContentColor = LocalAppColors.current.onSurfaceColor,
        focusedContainerColor = ColorPalette.transparent,
        focusedContentColor = ColorPalette.lightGray,
        pressedContainerColor = ColorPalette.transparent,
        pressedContentColor = ColorPalette.paleBlue,
        enabledIconColor = null,
        disabledIconColor = null,
    )
}
