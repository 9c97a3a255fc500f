/*
 * Holds the colours, corner shape and sizing values for the single-live screen, and picks the
 * sizing set from the window's width class when it is constructed. The colours, the shape and the
 * remaining vals are fixed. The vars start at the compact values and are overwritten once in init,
 * so anything reading them after construction sees the numbers for its width class.
 */
package com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.AppWindowWidthSizeClass
import androidx.compose.foundation.shape.RoundedCornerShape
import com.lanlania.garlador.common_app.compose.theme.ShapeFactory
import app.ui.compose.ColorPalette

class SingleLiveStyles(windowSizeClass: AppWindowSizeClass) {
    val primaryColor: Color = ColorPalette.deepBlue
    val secondaryColor: Color = ColorPalette.indigo
    val cornerShape: RoundedCornerShape = ShapeFactory.rounded(16)
    val minWidth = 500.dp
    var imageAspectRatio = 0.75f
    var aspectRatio = 0.8f
    var imageSize = IntSize(1000, 950)
    var maxWidth = 343.dp
    var heightFraction = .95f
    var widthFraction = 0.9f
    var itemSize = LiveListCardItemSize.Large.size

    /** The page's background, the cover's shadow and the share of the window the cover takes. */
    val backgroundColor: Color = ColorPalette.indigo
    val shadowColor: Color = ColorPalette.indigo
    val videoAspectRatio = 1f
    val initialCoverHeightPercentage = 0.5f
    /** The cover's collapsed height (the top bar's) and the opacity of the content's background over it. */
    val minHeight = 56.dp
    val contentBackgroundAlpha = 1f

    /**
     * Each branch assigns all seven vars, so no value from another width class carries over. The
     * Compact branch repeats the initial values.
     */
    init {
        when (windowSizeClass.widthSizeClass) {
            AppWindowWidthSizeClass.Compact -> {
                imageAspectRatio = 0.75f
                imageSize = IntSize(1000, 950)
                aspectRatio = 0.8f
                maxWidth = 343.dp
                heightFraction = .95f
                widthFraction = 0.9f
                itemSize = LiveListCardItemSize.Large.size
            }

            AppWindowWidthSizeClass.Medium -> {
                imageAspectRatio = 0.65f
                imageSize = IntSize(1920, 900)
                // Medium and Expanded share this aspect ratio and the 1920x900 image size. They
                // differ in image ratio, max width and the two fractions.
                aspectRatio = 2.13f
                maxWidth = 480.dp
                // With .47, the header column in SingleLiveContent fills 47% of the height
                // available to it, compared with 95% on compact windows.
                heightFraction = .47f
                widthFraction = 0.6f
                itemSize = LiveListCardItemSize.Medium.size
            }

            AppWindowWidthSizeClass.Expanded -> {
                imageAspectRatio = 0.7f
                imageSize = IntSize(1920, 900)
                aspectRatio = 2.13f
                maxWidth = 600.dp
                heightFraction = .48f
                widthFraction = 0.45f
                itemSize = LiveListCardItemSize.Medium.size
            }
        }
    }

    /**
     * Integer sizes read through size. Large is chosen for compact windows, and Medium for medium
     * and expanded ones.
     */
    enum class LiveListCardItemSize(val size: Int) {
        Large(400), Medium(200)
    }
}
