/*
 * Carries a playlist's id, its name and an item count that may be null.
 */
package com.lanlania.garlador.own_list_mo.common.userplaylist

data class UserPlaylistUiModel(
    val id: Long,
    val itemsCount: Int?,
    val name: String
)
