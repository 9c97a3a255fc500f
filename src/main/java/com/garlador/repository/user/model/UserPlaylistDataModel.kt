package com.garlador.repository.user.model

import com.garlador.model.MediaBaseModel
import s7.b_2

/**
 * itemsCount is a separate non-null field, so it need not match items, which may be null.
 */
data class UserPlaylistDataModel(
    @b_2("userPlayListId")
    val id: Long,
    @b_2("userPlayListItemCount")
    val itemsCount: Int,
    @b_2("userPlayListItems")
    val items: List<UserPlaylistItemDataModel>?,
    @b_2("userPlayListName")
    val name: String?
):MediaBaseModel()
