package com.garlador.repository.search.model

import s7.b_2

/**
 * All five fields are non-null with no defaults, so every value must be supplied.
 */
data class SearchLogEventRequestModel(
    @b_2("ResultId")
    val resultId: Long,

    @b_2("Query")
    val query: String,

    @b_2("Type")
    val type: String,

    @b_2("ResultRank")
    val resultRank: Int,

    @b_2("IndexName")
    val indexName: String
)
