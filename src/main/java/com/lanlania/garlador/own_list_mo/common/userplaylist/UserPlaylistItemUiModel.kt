/*
 * Holds one playlist entry for the grid; selected marks it as picked for removal and drives its
 * highlight.
 */
package com.lanlania.garlador.own_list_mo.common.userplaylist

import com.garlador.model.media.enums.ContentPlayAbleAccessType

data class UserPlaylistItemUiModel(
    val id: Long,
    val postId: Long,
    val caption: String,
    val accessType: ContentPlayAbleAccessType,
    val imageUrl: String,
    val mediaType: String?,
    val selected: Boolean,
)
