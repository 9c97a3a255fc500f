/*
 * Supplies text, spacing and image sizes for the cold-start card, built from a window size class
 * and density. Only the content text size depends on the window class, and spacing is derived from
 * that text size. ColdStartDimens builds one lazily from its own values.
 */
package com.lanlania.garlador.mobile.multiprofile.userTaste.screen

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.AppWindowWidthSizeClass

class ColdStartSizes(
    appWindowSizeClass: AppWindowSizeClass,
    density: Density,
) {

    val titleSize: TextUnit by lazy { 18.sp }
    val contentSize: TextUnit by lazy {
        // A compact width class gives 14sp, and any other class gives 16sp.
        if (appWindowSizeClass.widthSizeClass == AppWindowWidthSizeClass.Compact) 14.sp else 16.sp
    }
    val scale: Float = 0.7f
    /**
     * Spacing follows the text size through density, so it also scales with the font scale. For
     * example, 14sp × 0.7 = 9.8sp, which is 9.8dp at font scale 1.
     */
    val spacing: Dp by lazy { with(density) { (contentSize * scale).toDp() } }
    val cornerRadius: Dp = 8.dp
    /** Card images are posters, two wide by three high. */
    val aspectRatio: Float = 2f / 3f
    /** The poster size asked of the image server, in pixels. */
    val imageSize: IntSize = IntSize(240, 360)
}
