package com.lanlania.garlador.mobile.ui.thumbnail

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

/**
 * An [Alignment] for a [ThumbnailSpec] that accounts for the scaling factor and positional attributes.
 */
class ThumbnailAlignment(
    val spec: ThumbnailSpec
) : Alignment {
    /**
     * size, space and layoutDirection are ignored. The image is shifted by the scaled negative
     * offset, so with xOffset 160 and scale 0.5, x is -80.
     */
    override fun align(
        size: IntSize,
        space: IntSize,
        layoutDirection: LayoutDirection
    ): IntOffset {
        val scale = spec.scale
        val metadata = spec.imageSize
        return IntOffset(
            x = (-metadata.xOffset * scale).toInt(),
            y = (-metadata.yOffset * scale).toInt()
        )
    }
}
