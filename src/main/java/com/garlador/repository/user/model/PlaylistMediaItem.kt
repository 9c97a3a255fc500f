/*
 * Holds one playlist entry's optional image link, read from the postImageUrl key.
 */
package com.garlador.repository.user.model

import com.google.gson.annotations.SerializedName

data class PlaylistMediaItem(
    @SerializedName("postImageUrl")
    val imageUrl : String?
)
