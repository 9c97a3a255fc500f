/*
 * Season read by Gson; the order id is typed as a String, not a number.
 */
package com.garlador.model.media

import com.google.gson.annotations.SerializedName

data class Season(
    @SerializedName("seasonId")
    val seasonID: Long,
    val seasonName: String,
    @SerializedName("seasonOrderId")
    val seasonOrderID: String
)
