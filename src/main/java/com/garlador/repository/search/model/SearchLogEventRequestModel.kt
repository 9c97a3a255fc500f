/*
 * Carries one search-result event as a Gson-mapped object whose JSON keys are capitalized, such as
 * ResultId and ResultRank.
 */
package com.garlador.repository.search.model

import com.google.gson.annotations.SerializedName

data class SearchLogEventRequestModel(
    @SerializedName("ResultId")
    val resultId: Long,

    @SerializedName("Query")
    val query: String,

    @SerializedName("Type")
    val type: String,

    @SerializedName("ResultRank")
    val resultRank: Int,

    @SerializedName("IndexName")
    val indexName: String
)
