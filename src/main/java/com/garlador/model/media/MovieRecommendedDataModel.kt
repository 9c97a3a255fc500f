package com.garlador.model.media

/**
 * A page of titles recommended next to a movie, and the id that fetches the following page.
 */
data class MovieRecommendedDataModel(
    val fetchNextRecommendId: String?,
    val title: String? = "",
    val items: List<MediaDataModel>?
)
