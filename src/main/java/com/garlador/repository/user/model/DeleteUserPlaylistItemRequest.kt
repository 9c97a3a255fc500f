/*
 * Gson request body naming one playlist and the item ids to delete from it; the Set drops
 * duplicate ids.
 */
package com.garlador.repository.user.model

import com.google.gson.annotations.SerializedName

data class DeleteUserPlaylistItemRequest(
    @SerializedName("userPlayListId") val playlistId: Long,
    @SerializedName("userPlayListItemIdList") val playlistItemsIds: Set<Long>
)
