/*
 * Content kinds as string tags; ALL and NONE both use the empty string.
 */
package com.lanlania.garlador.mobile.videoPlayer.model

enum class MovieType(val type: String) {
    ALL(""),
    MOVIE("Movie"),
    LIVE("Live"),
    EPISODE("Episode"),
    SERIES("Series"),
    Channel("Channel"),
    STATIC_PAGE("StaticPage"),
    PURCHASABLE_MOVIE("PurchasableMovie"),
    NONE("")
}
