package com.lanlania.garlador.player_common.parser


data class VideoThumbnail(
    val timeRange: LongRange,
    val cue: String,
) {
    // Cue text is an image path followed by a "#xywh=x,y,w,h" fragment.
    val bounds: ThumbnailInfo? by lazy {
        val imagePath = cue.substringBefore('#')
        val values = cue.substringAfter("#xywh=", "")
            .split(',')
            .mapNotNull { it.trim().toIntOrNull() }
        if (values.size == 4) ThumbnailInfo(values[0], values[1], values[2], values[3], imagePath) else null
    }
}
