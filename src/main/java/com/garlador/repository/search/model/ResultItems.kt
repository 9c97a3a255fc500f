/*
 * One result item holding a total, optional Media groups, and SearchModel items.
 */
package com.garlador.repository.search.model

import com.google.gson.annotations.SerializedName

data class ResultItems(
    val total: Int?,
    @SerializedName("groups")
    val groups: Groups?,
    val items: List<SearchModel>?
)
