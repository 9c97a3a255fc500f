package com.garlador.repository.user.model

import s7.b_2

/**
 * The property names differ from the annotation strings, e.g. playlistId versus userPlayListId.
 */
data class UpdateUserPlaylistRequest(
  @b_2("userPlayListId")
  val playlistId: Long,
  @b_2("userPlayListName")
  val playlistName: String,
)
