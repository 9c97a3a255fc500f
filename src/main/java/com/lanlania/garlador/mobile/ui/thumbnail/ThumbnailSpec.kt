/*
 * Holds a loaded thumbnail bitmap with the scale needed to fit it in the target box. It derives
 * the dp size, alignment and content scale from that one scale factor.
 */
package com.lanlania.garlador.mobile.ui.thumbnail

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import com.lanlania.garlador.player_common.parser.ThumbnailInfo
import kotlin.math.min

class ThumbnailSpec(
    val image: ImageBitmap,
    targetWidth: Int,
    targetHeight: Int,
    val imageSize: ThumbnailInfo,
    val density: Density
) {
    /**
     * Assigned in init before the property initializers below run, so size and the helpers see the
     * final value.
     */
    val scale: Float

    init {
        val imageWidth = imageSize.width
        val imageHeight = imageSize.height
        scale = if (imageWidth == 0 || imageHeight == 0) {
            // No size information, so the image is not scaled.
            1f
        } else {
            // Takes the smaller ratio so the image fits both sides. For example, a 400x300 target
            // and a 160x90 image give min(2.5, 3.33) = 2.5, which is 400x225 px.
            val numerator = min(
                targetWidth.toFloat() / imageWidth,
                targetHeight.toFloat() / imageHeight
            )
            numerator
        }
    }

    /**
     * The pixel size is converted to dp with the density captured at construction.
     */
    val size: DpSize = with(density) {
        Size(
            imageSize.width * scale,
            imageSize.height * scale,
        ).toDpSize()
    }

    val alignment = ThumbnailAlignment(this)

    val contentScale = ThumbnailContentScale(this)
}
