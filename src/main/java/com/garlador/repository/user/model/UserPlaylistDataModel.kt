/*
 * Holds a user playlist decoded by Gson from userPlayList-prefixed JSON keys, with nested items.
 */
package com.garlador.repository.user.model

import com.garlador.model.MediaBaseModel
import com.google.gson.annotations.SerializedName

/**
 * itemsCount comes from its own key, not from the size of items.
 */
data class UserPlaylistDataModel(
    @SerializedName("userPlayListId")
    val id: Long,
    @SerializedName("userPlayListItemCount")
    val itemsCount: Int,
    @SerializedName("userPlayListItems")
    val items: List<UserPlaylistItemDataModel>?,
    @SerializedName("userPlayListName")
    val name: String?
):MediaBaseModel()
