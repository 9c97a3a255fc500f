package com.lanlania.garlador.player_common.parser

/**
 * Represents cropping information for a thumbnail.
 */
data class ThumbnailInfo(
    val xOffset: Int,
    val yOffset: Int,
    val width: Int,
    val height: Int,
    val imagePath:String
)
