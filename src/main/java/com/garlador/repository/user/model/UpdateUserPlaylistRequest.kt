/*
 * Carries a playlist id and name, which Gson writes under the keys userPlayListId and
 * userPlayListName.
 */
package com.garlador.repository.user.model

import com.google.gson.annotations.SerializedName

data class UpdateUserPlaylistRequest(
  @SerializedName("userPlayListId")
  val playlistId: Long,
  @SerializedName("userPlayListName")
  val playlistName: String,
)
