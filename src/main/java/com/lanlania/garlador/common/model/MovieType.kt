/*
 * Pairs each movie kind with a capitalized type string, such as MOVIE with "Movie".
 */
package com.lanlania.garlador.common.model

enum class MovieType(val type: String) {
    MOVIE("Movie"),
    LIVE("Live"),
    EPISODE("Episode"),
    PURCHASABLE_MOVIE("PurchasableMovie"),
    NONE("");
}
