/*
 * Gson maps the JSON strings "Free" and "None" onto these two constants.
 */
package com.lanlania.garlador.common.model

import com.google.gson.annotations.SerializedName

enum class ContentPlayAbleAccessType {
    @SerializedName("Free")
    Free,

    @SerializedName("None")
    None
}
