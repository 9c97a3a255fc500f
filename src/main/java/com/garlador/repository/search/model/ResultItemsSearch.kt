/*
 * Search result with a total and a non-null Group of Media and Cast.
 */
package com.garlador.repository.search.model

import com.google.gson.annotations.SerializedName

data class ResultItemsSearch(
    @SerializedName("total")
    val total : Int,
    @SerializedName("groups")
    val groups : Group

)
