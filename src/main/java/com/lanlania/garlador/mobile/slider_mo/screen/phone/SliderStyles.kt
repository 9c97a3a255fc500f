package com.lanlania.garlador.mobile.slider_mo.screen.phone

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

/**
 * Phone slider sizes. The values are not known; they are plain defaults in the style of
 * DefaultSlideStyles and the tablet SliderDimens.
 */
@Immutable
class SliderStyles {
    // Pixel size asked of the image server for the portrait cover.
    val dimensions = IntSize(1080, 1440)
    // Width over height of a slide (portrait cover, 3:4).
    val aspectRatio = 0.75f
    val contentPadding = 16.dp
    val bottomPadding = 24.dp
    val dotSize = 6.dp
    val dotSpacing = 4.dp
}
