/*
 * Gson sends mediaId under its own name and playlistId under the key userPlayListId.
 */
package com.garlador.repository.user.model

import com.google.gson.annotations.SerializedName

data class AddToPlaylistRequestModel(
    val mediaId: Long,
    @SerializedName("userPlayListId") val playlistId: Long
)
