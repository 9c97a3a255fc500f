/*
 * Turns the window's width size class into fixed Dp values for a rail, a card, item padding and a
 * maximum cover height. Each value is picked once when the object is built, so a changed size
 * class needs a new instance.
 */
package com.lanlania.garlador.mobile.collection_mo.screen

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.AppWindowWidthSizeClass

class CollectionDimensions(windowSizeClass: AppWindowSizeClass) {
    /**
     * These `when` expressions have no else branch, so a new width size class will not compile
     * until every property here handles it.
     */
    val railWidth: Dp = when (windowSizeClass.widthSizeClass) {
        AppWindowWidthSizeClass.Compact -> 56.dp
        AppWindowWidthSizeClass.Medium -> 80.dp
        AppWindowWidthSizeClass.Expanded -> 100.dp
    }

    // Responsive card dimensions
    val cardSize: DpSize = when (windowSizeClass.widthSizeClass) {
        // Width is about 1.61 times height in every class, e.g. 322 / 200 = 1.61 and 129 / 80 ≈
        // 1.61.
        AppWindowWidthSizeClass.Compact -> DpSize(129.dp, 80.dp)
        AppWindowWidthSizeClass.Medium -> DpSize(194.dp, 120.dp)
        AppWindowWidthSizeClass.Expanded -> DpSize(322.dp, 200.dp)
    }

    // Responsive spacing
    val itemPadding: Dp = when (windowSizeClass.widthSizeClass) {
        AppWindowWidthSizeClass.Compact -> 16.dp
        AppWindowWidthSizeClass.Medium -> 40.dp
        AppWindowWidthSizeClass.Expanded -> 32.dp
    }

    /**
     * Caps the height of both the cover image and the trailer in the collection screen, so the two
     * fill the same area.
     */
    val maxHeight: Dp = when (windowSizeClass.widthSizeClass) {
        AppWindowWidthSizeClass.Compact -> 400.dp
        AppWindowWidthSizeClass.Medium -> 330.dp
        AppWindowWidthSizeClass.Expanded -> 450.dp
    }
}
