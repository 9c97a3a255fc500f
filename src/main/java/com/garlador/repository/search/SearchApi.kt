package com.garlador.repository.search

import bd.a_2
import bd.f_2
import bd.p_2
import bd.s_2
import bd.t_2

import com.garlador.model.ApiResponse
import com.garlador.repository.search.model.BlackListSearchRsp
import com.garlador.repository.search.model.SearchLogEventRequestModel
import com.garlador.repository.search.model.SearchRsp
import com.garlador.repository.search.model.TrendMediaResponse
import com.garlador.repository.search.model.suggestion.QuerySuggestionResult
import com.lanlania.garlador.remote.RetrofitResult

interface SearchApi {

    /**
     * The strings on foreign and category are "maincategory" and "subcategories". Each parameter
     * is bound by its string, not its Kotlin name. hd, imdbRate, ageCategory, forIndistinct and
     * searchOrderType are nullable, while the remaining parameters are required.
     */
    @f_2("api/v5.0/search/advance")
    suspend fun advanceSearch(
        @t_2("query") query: String,
        @t_2("type") type: String,
        @t_2("page") page: Int,
        @t_2("count") count: Int,
        @t_2("maincategory") foreign: String,
        @t_2("subcategories") category: String,
        @t_2("subtitle") subtitle: String,
        @t_2("language") language: String,
        @t_2("dubs") dubs: String,
        @t_2("hd") hd: Boolean?,
        @t_2("imdbRate") imdbRate: Int?,
        @t_2("ageCategory") ageCategory: Int?,
        @t_2("forIndistinct") forIndistinct: Boolean?,
        @t_2("countryProducer") countryProducer: String,
        @t_2("ADProductionYear") adProductionYear: String,
        @t_2("PersianProductionYear") persianProductionYear: String,
        @t_2("searchOrderType") searchOrderType: Int?
    ): RetrofitResult<ApiResponse<SearchRsp>>

    @f_2("api/v1.0/search-dependency/category")
    suspend fun getCategories(): RetrofitResult<ApiResponse<Array<String>>>

    @p_2("api/v1.0/search/search-log")
    suspend fun sendLogEvent(
        @a_2 requestModel: SearchLogEventRequestModel
    ): RetrofitResult<ApiResponse<Boolean>>

    /**
     * The {query} placeholder in the path is matched by the "query" string on the parameter.
     */
    @f_2("/api/v1.0/search/suggest/{query}")
    suspend fun getSuggestionForQuery(
        @s_2("query") query: String
    ): RetrofitResult<ApiResponse<QuerySuggestionResult>>

    /**
     * Uses the same path as advanceSearch, but under v4.0. The order here is type, count, page,
     * query, unlike advanceSearch's order.
     */
    @f_2("api/v4.0/search/advance")
    suspend fun advanceBlackListSearch(
        @t_2("type") type: String,
        @t_2("count") count: Int?,
        @t_2("page") page: Int?,
        @t_2("query") query: String,
        @t_2("ageRangeValue") ageRangeValue: Int?,
    ): RetrofitResult<ApiResponse<BlackListSearchRsp>>

    @f_2("/api/v1.0/search/history")
    suspend fun getSearchHistory(): RetrofitResult<ApiResponse<List<String>>>

    /**
     * Paging here is named pageIndex/pageCount, not page/count as in the search calls.
     */
    @f_2("/api/v1.0/search/trends")
    suspend fun getTrendMedias(
        @t_2("pageIndex") pageIndex: Int,
        @t_2("pageCount") pageCount: Int,
        @t_2("category") category: String,
    ): RetrofitResult<ApiResponse<List<TrendMediaResponse>>>
}
