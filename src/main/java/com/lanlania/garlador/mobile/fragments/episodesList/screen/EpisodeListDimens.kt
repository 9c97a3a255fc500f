/*
 * Derives list-level sizes from the window size class and density, and wraps an EpisodeItemDimen
 * built from the same two values.
 */
package com.lanlania.garlador.mobile.fragments.episodesList.screen

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass

data class EpisodeListDimens(
    val windowSizeClass: AppWindowSizeClass,
    val density: Density,
) {
    val sizes = EpisodeItemDimen(
        windowSizeClass = windowSizeClass,
        density = density,
    )

    val thumbnailWidth: Float = 300f
    /**
     * One third of the item width; for example, an item 300.dp wide gives 100.dp.
     */
    val thumbnailHeight: Dp = sizes.itemWidth / 3
    val smallSpacing: Float = 8f
    val largeSpacing: Float = 24f
    val mediumSpacing: Float = 16f
}
