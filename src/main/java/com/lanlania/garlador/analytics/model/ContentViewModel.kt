package com.lanlania.garlador.analytics.model

import com.garlador.model.media.CastDataModel
import com.garlador.model.media.Category

/**
 * A view of a content page. Built from SingleDataModel in the order id, caption, type,
 * categories, casts, seasonId, episodeCaption, seriesId, seriesCaption.
 */
data class ContentViewModel(
    val id: Long? = null,
    val title: String? = null,
    val type: String? = null,
    val categories: List<Category>? = null,
    val casts: List<CastDataModel>? = null,
    val seasonId: Long? = null,
    val seasonName: String? = null,
    val seriesId: Long? = null,
    val seriesName: String? = null,
) {
    /** The viewed media; EventLoggerImpl keeps it to skip repeated views. */
    val mediaId: Long? get() = id
}
