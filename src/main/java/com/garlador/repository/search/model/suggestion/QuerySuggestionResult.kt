/*
 * Gson-mapped search suggestion response holding a query id and its suggestion list, both
 * nullable.
 */
package com.garlador.repository.search.model.suggestion

import com.google.gson.annotations.SerializedName

data class QuerySuggestionResult(
    @SerializedName("QueryId")
    val queryId: String? = null,
    @SerializedName("SuggestList")
    val suggestList: List<SuggestionModel>? = null
)
