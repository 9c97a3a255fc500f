package com.garlador.repository.search.model.suggestion

import s7.b_2

/**
 * Both fields default to null, so callers must handle an absent query id or suggestion list.
 */
data class QuerySuggestionResult(
    @b_2("QueryId")
    val queryId: String? = null,
    @b_2("SuggestList")
    val suggestList: List<SuggestionModel>? = null
)
