/*
 * Enum of the playback access kinds, Free or None, mapped from JSON strings by Gson.
 */
package com.garlador.model.media.enums

import com.google.gson.annotations.SerializedName

enum class ContentPlayAbleAccessType {
    @SerializedName("Free")
    Free,
    @SerializedName("None")
    None
}
