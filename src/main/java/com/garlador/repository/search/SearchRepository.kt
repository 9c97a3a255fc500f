package com.garlador.repository.search

import com.garlador.repository.search.model.BlackListSearchRequest
import com.garlador.repository.search.model.SearchLogEventRequestModel
import com.garlador.repository.search.model.SearchRequestModel

interface SearchRepository {
    /**
     * Every method returns Any?, so callers must cast to the shape they expect.
     */
    suspend fun getCategories(): Any?
    suspend fun sendLogEvent(model: SearchLogEventRequestModel): Any?
    suspend fun getRecentSearchedQuery(): Any?
    suspend fun getTrendMedias(pageIndex: Int, pageCount: Int, category: String): Any?
    suspend fun advanceSearch(model: SearchRequestModel): Any?
    suspend fun advanceBlackListSearch(request: BlackListSearchRequest): Any?
    suspend fun getSuggestionForQuery(query: String): Any?
}
