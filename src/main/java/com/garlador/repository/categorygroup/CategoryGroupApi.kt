/*
 * Retrofit GET endpoints that page through content lists for one category group, named by a slug
 * placed in the URL path. Every call sends the page index as query parameter pi and the page size
 * as ps, and returns a RetrofitResult wrapping an ApiResponse around a list. Medias, series and
 * movies share MediaDataModel, while episodes and exclusive dubs use their own models.
 */
package com.garlador.repository.categorygroup

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import com.garlador.model.ApiResponse
import com.garlador.model.media.ExclusiveDubDataModel
import com.garlador.model.media.LatestEpisodeDataModel
import com.garlador.model.media.MediaDataModel
import com.lanlania.garlador.remote.RetrofitResult

interface CategoryGroupApi {
    /**
     * Example: slug anime, pageIndex 2 and pageSize 20 request
     * api/v1.0/category-groups/anime/latest-medias?pi=2&ps=20, and Retrofit URL-encodes the slug
     * by default.
     */
    @GET("api/v1.0/category-groups/{categoryGroupSlug}/latest-medias")
    suspend fun getLatestMedias(
        @Path(value = "categoryGroupSlug") categoryGroupSlug: String,
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int
    ): RetrofitResult<ApiResponse<List<MediaDataModel>>>

    @GET("api/v1.0/category-groups/{categoryGroupSlug}/latest-series")
    suspend fun getLatestSeries(
        @Path(value = "categoryGroupSlug") categoryGroupSlug: String,
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int
    ): RetrofitResult<ApiResponse<List<MediaDataModel>>>

    /**
     * Fills two path placeholders, group slug then tag slug, ahead of the same pi and ps paging
     * parameters.
     */
    @GET("api/v1.0/category-groups/{categoryGroupSlug}/tags/{tagSlug}/latest-medias")
    suspend fun getLatestMediasWithTag(
        @Path(value = "categoryGroupSlug") categoryGroupSlug: String,
        @Path(value = "tagSlug") tagSlug: String,
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int
    ): RetrofitResult<ApiResponse<List<MediaDataModel>>>

    @GET("api/v1.0/category-groups/{categoryGroupSlug}/latest-episodes")
    suspend fun getLatestEpisodes(
        @Path(value = "categoryGroupSlug") categoryGroupSlug: String,
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int
    ): RetrofitResult<ApiResponse<List<LatestEpisodeDataModel>>>

    @GET("api/v1.0/category-groups/{categoryGroupSlug}/latest-movies")
    suspend fun getLatestMovies(
        @Path(value = "categoryGroupSlug") categoryGroupSlug: String,
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int
    ): RetrofitResult<ApiResponse<List<MediaDataModel>>>

    @GET("api/v1.0/category-groups/{categoryGroupSlug}/exclusive-dubs-medias")
    suspend fun getExclusiveDubs(
        @Path(value = "categoryGroupSlug") categoryGroupSlug: String,
        @Query("pi") pageIndex: Int,
        @Query("ps") pageSize: Int
    ): RetrofitResult<ApiResponse<List<ExclusiveDubDataModel>>>
}
