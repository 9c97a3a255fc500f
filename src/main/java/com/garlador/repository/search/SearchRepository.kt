/*
 * Defines the search operations the app calls, each a suspend function returning an APIResult
 * whose payload may be null. SearchRepositoryImpl fulfils it by forwarding to SearchApi, and the
 * two advance searches take request models instead of raw query parameters.
 */
package com.garlador.repository.search

import com.garlador.model.APIResult
import com.garlador.repository.search.model.BlackListSearchRequest
import com.garlador.repository.search.model.BlackListSearchRsp
import com.garlador.repository.search.model.SearchLogEventRequestModel
import com.garlador.repository.search.model.SearchModel
import com.garlador.repository.search.model.SearchRequestModel
import com.garlador.repository.search.model.SearchRsp
import com.garlador.repository.search.model.suggestion.QuerySuggestionResult

interface SearchRepository {
    suspend fun getCategories(): APIResult<Array<String>?>
    suspend fun sendLogEvent(model: SearchLogEventRequestModel): APIResult<Boolean?>
    /**
     * Backed by the search history endpoint.
     */
    suspend fun getRecentSearchedQuery(): APIResult<List<String>?>
    suspend fun getTrendMedias(pageIndex: Int, pageCount: Int, category: String?): APIResult<List<SearchModel>?>
    suspend fun advanceSearch(model: SearchRequestModel): APIResult<SearchRsp?>
    suspend fun advanceBlackListSearch(request: BlackListSearchRequest): APIResult<BlackListSearchRsp?>
    suspend fun getSuggestionForQuery(query: String): APIResult<QuerySuggestionResult?>
}
