/*
 * Fixed card look: a deep blue background, a roundedCorners(16) shape and a card size of 300 by
 * 140 dp.
 */
package com.lanlania.garlador.mobile.fragments.live_browser

import com.lanlania.garlador.common_app.compose.theme.ShapeFactory
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette

class LiveBrowserStyles {
    val backgroundColor = ColorPalette.deepBlue
    val shape = ShapeFactory.roundedCorners(16)
    val cardSize = DpSize(300.dp, 140.dp)
}
