/*
 * Maps lowercase type strings to MediaDetailType by exact, case-sensitive match; "Movie", unknown
 * text or a null receiver yields null, and no string yields Channel.
 */
@file:JvmName("MediaDetailTypeKt")

package com.garlador.model.enums

fun String?.toMediaDetailType(): MediaDetailType? {
    return when (this) {
        "movie" -> MediaDetailType.Movie
        "series" -> MediaDetailType.Series
        "episode" -> MediaDetailType.Episode
        "purchasablemovie" -> MediaDetailType.PurchasableMovie
        "live" -> MediaDetailType.Live
        "collection" -> MediaDetailType.Collection
        else -> null
    }
}
