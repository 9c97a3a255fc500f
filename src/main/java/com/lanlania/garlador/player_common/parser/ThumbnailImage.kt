package com.lanlania.garlador.player_common.parser

import android.graphics.Bitmap

/**
 * Represents a loaded thumbnail bitmap together with its cropping information.
 */
data class ThumbnailImage(
    val bitmap: Bitmap,
    val info: ThumbnailInfo
)
