/*
 * Describes a user playlist with its item count, preview items and a flag for whether a media item
 * is in it.
 */
package com.garlador.repository.user.model

import com.google.gson.annotations.SerializedName

/**
 * Gson reads each field from its annotated key; existsPlayListItemId has no annotation, so it uses
 * its own name.
 */
data class PlaylistItem(
    @SerializedName("userPlayListId")
    val id: Long,
    @SerializedName("userPlayListName")
    val name: String?,
    @SerializedName("userPlayListItemCount")
    val itemCount: Int = 0,
    @SerializedName("userPlayListItems")
    val items: List<PlaylistMediaItem>?,
    @SerializedName("mediaExists")
    val existsInPlaylist: Boolean = false,
    val existsPlayListItemId: Long? = null,
)
