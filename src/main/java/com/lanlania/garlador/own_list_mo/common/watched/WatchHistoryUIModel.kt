/*
 * Immutable data class for one watch-history entry with generated equality and copy; image, media
 * type and access type may be null.
 */
package com.lanlania.garlador.own_list_mo.common.watched

import com.garlador.model.media.enums.ContentPlayAbleAccessType

data class WatchHistoryUIModel(
    val mediaId: Long,
    val caption: String,
    val key: String,
    val imageUrl: String?,
    val mediaType: String?,
    val watchHistoryId: String,
    val contentPlayAccessType: ContentPlayAbleAccessType?,
    val selected: Boolean
)
