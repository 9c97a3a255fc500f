/*
 * Holds one list entry's display data: title, id, key, image URL, optional type and play-access
 * type, and a removal-selection flag.
 */
package com.lanlania.garlador.own_list_mo.common.my_list

import com.garlador.model.media.enums.ContentPlayAbleAccessType

data class MyListItemUiModel(
    val title: String,
    val id: Long,
    val key: String,
    val imageUrl: String,
    val type: String?,
    val contentPlayAccessType: ContentPlayAbleAccessType?,
    val selectedToRemove: Boolean
)
