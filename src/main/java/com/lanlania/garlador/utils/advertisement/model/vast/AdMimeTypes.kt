package com.lanlania.garlador.utils.advertisement.model.vast

/**
 * Media file types the ad player can play: progressive MP4 and the HLS playlist types.
 */
enum class AdMimeTypes(val type: String) {
    MP4("video/mp4"),
    APPLICATION_X_MPEG_URL("application/x-mpegURL"),
    APPLICATION_VND_APPLE_MPEG_URL("application/vnd.apple.mpegurl"),
    VND_APPLE_MPEG_URL("vnd.apple.mpegURL"),
}
