/*
 * Describes one liked media entry for the grid; key is the generated grid key, kept apart from the
 * media id.
 */
package com.lanlania.garlador.own_list_mo.common.liked_list

import com.garlador.model.media.enums.ContentPlayAbleAccessType

data class LikedItemUiModel(
    val title: String,
    val id: Long,
    val key: String,
    val imageUrl: String,
    val type: String?,
    val contentPlayAccessType: ContentPlayAbleAccessType?,
)
