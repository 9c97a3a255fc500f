package com.garlador.repository.user.model

import s7.b_2

/**
 * The name is non-null and its key is capitalised, like AddProfileRequestV2.
 */
data class CreatePlaylistRequestModel(
    @b_2("UserPlayListName") val playlistName: String
)
