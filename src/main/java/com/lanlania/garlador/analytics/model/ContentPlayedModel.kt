package com.lanlania.garlador.analytics.model

/**
 * Playback of one media; percent is how much has been watched. categories holds Category or
 * PostCategories items.
 */
data class ContentPlayedModel(
    val id: Long? = null,
    val name: String? = null,
    val type: String = "",
    val length: Long? = null,
    val seriesId: Long? = null,
    val categories: List<Any>? = null,
    val percent: Int = 0,
) {
    /** The played media; compared with the last played id kept in the analytics preferences. */
    val mediaId: Long? get() = id
}
