/*
 * Splits search results into Media and Cast groups, each optional.
 */
package com.garlador.repository.search.model

import com.google.gson.annotations.SerializedName

data class Group(
    @SerializedName("Media")
    val media : GroupItems?,
    @SerializedName("Cast")
    val cast : GroupItems?,
)
