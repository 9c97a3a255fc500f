package com.garlador.repository.search.model

import com.google.gson.annotations.SerializedName

/**
 * Body of the advance search; the search screen reads the groups of the first result item.
 */
data class SearchRsp(
    @SerializedName("result_items")
    val resultItems: List<ResultItemsSearch>?
)
