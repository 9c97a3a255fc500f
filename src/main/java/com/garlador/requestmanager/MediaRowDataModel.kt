package com.garlador.requestmanager

import com.garlador.repository.menu.model.PageItemDisplayType

/**
 * One row of a list screen, built from a menu page item or tag. key is unique within the screen;
 * rows sharing a rowId get "*" appended to it.
 */
data class MediaRowDataModel(
    val rowId: Long,
    val type: String,
    val payloadKey: String?,
    val caption: String?,
    val displayType: PageItemDisplayType?,
    val key: String = rowId.toString(),
    val shouldRefreshPeriodically: Boolean = false
)
