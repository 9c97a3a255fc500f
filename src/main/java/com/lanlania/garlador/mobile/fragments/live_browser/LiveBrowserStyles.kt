package com.lanlania.garlador.mobile.fragments.live_browser

import com.lanlania.garlador.common_app.compose.theme.ShapeFactory
import sizes.packSize
import app.ui.compose.ColorPalette

/**
 * Shared by the list and each card, so the clip shape and background color are the same
 * everywhere.
 */
class LiveBrowserStyles {
    val backgroundColor = ColorPalette.DEEP_BLUE
    val shape = ShapeFactory.roundedCorners(16)
    val cardSize = packSize(300, 140)
}
