/*
 * Holds the fixed sizes of one related-movie card: the poster size in dp and in pixels, its corner
 * size and the gap below it.
 */
package com.lanlania.garlador.mobile.fragments.relatedMovie.screen

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.roundToIntSize
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import androidx.compose.foundation.shape.CornerSize

data class RelatedMovieDimens(
    val appWindowSizeClass: AppWindowSizeClass,
    val density: Density
) {
    // Corner size of the poster clip shape, created on first use.
    val deferredState by lazy { CornerSize(4.dp) }

    val posterWidth = DpSize(100.dp, 148.dp)
    /**
     * Converted with the given density and rounded, e.g. density 2 turns 100x148 dp into 200x296
     * px.
     */
    val posterWidthPx = with(density) { posterWidth.toSize() }.roundToIntSize()
    val spacing = 8.dp
}
