/*
 * Holds fixed sizes for an episode item: a shape with rounded corners, a 200 by 132 dp thumbnail
 * that is also converted to whole pixels using the given density, spacings and an icon size.
 */
package com.lanlania.garlador.mobile.fragments.episodesList.screen

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.roundToIntSize
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass

data class EpisodeItemDimen(
  val windowSizeClass: AppWindowSizeClass,
  private val density: Density,
) {
  val shape = RoundedCornerShape(5)
  val thumbnailSize = DpSize(200.dp, 132.dp)
  val thumbnailSizePx = with(density) { thumbnailSize.toSize() }.roundToIntSize()
  val spacerSize = 12.dp
  val smallSpacing = 4.dp
  /**
   * The 200 dp thumbnail width plus small spacing on both sides, giving 200 + 4 * 2 = 208 dp.
   */
  val itemWidth =
    200.dp +
      smallSpacing * 2
  val spaceBetweenItemsAndSpacer = smallSpacing
  val icoSize = 17.dp
}
