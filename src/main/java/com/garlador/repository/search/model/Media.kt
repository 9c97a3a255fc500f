/*
 * Media group: an optional total and a list of BlackListSearchModel entries.
 */
package com.garlador.repository.search.model

import com.google.gson.annotations.SerializedName

data class Media(
    val total: Int?,
    @SerializedName("items")
    val items: List<BlackListSearchModel>?
)
