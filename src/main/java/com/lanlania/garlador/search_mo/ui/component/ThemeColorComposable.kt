/*
 * Supplies the card's default message color, read from the current app colors.
 */
package com.lanlania.garlador.search_mo.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.lanlania.garlador.common_app.compose.theme.LocalAppColors

internal val ThemeColorComposable: @Composable () -> Color = {
    LocalAppColors.current.secondaryColor
}
