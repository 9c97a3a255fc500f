/*
 * Gson serializes playlistName under the key UserPlayListName, and the name cannot be null.
 */
package com.garlador.repository.user.model

import com.google.gson.annotations.SerializedName

data class CreatePlaylistRequestModel(
    @SerializedName("UserPlayListName") val playlistName: String
)
