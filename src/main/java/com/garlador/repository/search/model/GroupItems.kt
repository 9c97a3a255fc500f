/*
 * One result group: total count, query id and SearchModel items, the latter two nullable.
 */
package com.garlador.repository.search.model

import com.google.gson.annotations.SerializedName

data class GroupItems(
    @SerializedName("total")
    val total : Int,
    @SerializedName("queryId")
    val queryId : String?,
    @SerializedName("items")
    val items : List<SearchModel>?,
)
