/*
 * Declares the Retrofit endpoints behind search: advanced and blacklist searches, categories,
 * query suggestions, search history, trending media and search log events. Each suspend function
 * returns a RetrofitResult wrapping ApiResponse, which SearchRepositoryImpl hands to
 * BaseRepository's execute. Paths that start with a slash resolve from the host root, while the
 * others are appended to the base URL's path, so the two kinds reach different URLs whenever the
 * base URL has a path.
 */
package com.garlador.repository.search

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import com.garlador.model.ApiResponse
import com.garlador.repository.search.model.BlackListSearchRsp
import com.garlador.repository.search.model.SearchLogEventRequestModel
import com.garlador.repository.search.model.SearchRsp
import com.garlador.repository.search.model.SearchModel
import com.garlador.repository.search.model.suggestion.QuerySuggestionResult
import com.lanlania.garlador.remote.RetrofitResult

interface SearchApi {

    /**
     * The strings on foreign and category are "maincategory" and "subcategories". Each parameter
     * is bound by its string, not its Kotlin name. Every value but page and count may be null, and
     * Retrofit leaves a null one out of the query.
     */
    @GET("api/v5.0/search/advance")
    suspend fun advanceSearch(
        @Query("query") query: String?,
        @Query("type") type: String?,
        @Query("page") page: Int,
        @Query("count") count: Int,
        @Query("maincategory") foreign: String?,
        @Query("subcategories") category: String?,
        @Query("subtitle") subtitle: String?,
        @Query("language") language: String?,
        @Query("dubs") dubs: String?,
        @Query("hd") hd: Boolean?,
        @Query("imdbRate") imdbRate: Int?,
        @Query("ageCategory") ageCategory: Int?,
        @Query("forIndistinct") forIndistinct: Boolean?,
        @Query("countryProducer") countryProducer: String?,
        @Query("ADProductionYear") adProductionYear: String?,
        @Query("PersianProductionYear") persianProductionYear: String?,
        @Query("searchOrderType") searchOrderType: Int?
    ): RetrofitResult<ApiResponse<SearchRsp>>

    /**
     * Category names come back as a plain string array, which the repository exposes as
     * APIResult<Array<String>?>.
     */
    @GET("api/v1.0/search-dependency/category")
    suspend fun getCategories(): RetrofitResult<ApiResponse<Array<String>>>

    /**
     * The only POST here: the log model is serialized as the request body by Retrofit's converter,
     * and the reply carries a Boolean.
     */
    @POST("api/v1.0/search/search-log")
    suspend fun sendLogEvent(
        @Body requestModel: SearchLogEventRequestModel
    ): RetrofitResult<ApiResponse<Boolean>>

    /**
     * The query goes into the path, which Retrofit URL-encodes by default, so spaces or slashes in
     * it are escaped rather than splitting the path.
     */
    @GET("/api/v1.0/search/suggest/{query}")
    suspend fun getSuggestionForQuery(
        @Path("query") query: String
    ): RetrofitResult<ApiResponse<QuerySuggestionResult>>

    /**
     * Shares the search/advance path with advanceSearch but on v4.0; type and query are always
     * sent, while a null count, page or ageRangeValue is left out of the query.
     */
    @GET("api/v4.0/search/advance")
    suspend fun advanceBlackListSearch(
        @Query("type") type: String,
        @Query("count") count: Int?,
        @Query("page") page: Int?,
        @Query("query") query: String,
        @Query("ageRangeValue") ageRangeValue: Int?,
    ): RetrofitResult<ApiResponse<BlackListSearchRsp>>

    /**
     * Returns past queries as strings; SearchRepository exposes this as getRecentSearchedQuery.
     */
    @GET("/api/v1.0/search/history")
    suspend fun getSearchHistory(): RetrofitResult<ApiResponse<List<String>>>

    /**
     * Pages with pageIndex and pageCount, unlike the page and count names of the advance searches;
     * a null category is dropped from the query.
     */
    @GET("/api/v1.0/search/trends")
    suspend fun getTrendMedias(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageCount") pageCount: Int,
        @Query("category") category: String?,
    ): RetrofitResult<ApiResponse<List<SearchModel>>>
}
