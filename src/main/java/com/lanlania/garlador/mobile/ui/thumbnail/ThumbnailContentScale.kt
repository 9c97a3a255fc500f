package com.lanlania.garlador.mobile.ui.thumbnail

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.ScaleFactor

/**
 * A [ContentScale] for a [ThumbnailSpec]: the sprite sheet is drawn at the spec's scale whatever
 * the source and destination sizes, so that [ThumbnailAlignment]'s scaled offset lands on the tile.
 */
class ThumbnailContentScale(
    val spec: ThumbnailSpec
) : ContentScale {
    override fun computeScaleFactor(srcSize: Size, dstSize: Size): ScaleFactor =
        ScaleFactor(spec.scale, spec.scale)
}
