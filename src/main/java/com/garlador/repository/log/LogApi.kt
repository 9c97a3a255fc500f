/*
 * Declares a single Retrofit GET that reports an ad event. Every detail is sent as a string query
 * parameter, and nothing is read back.
 */
package com.garlador.repository.log

import com.lanlania.garlador.remote.RetrofitResult
import retrofit2.http.GET
import retrofit2.http.Query

interface LogApi {
    /**
     * The leading slash makes Retrofit resolve this against the root of the base URL's host rather
     * than appending it to the base path.
     */
    @GET("/")
    suspend fun adsLog(
        @Query("level") level: String,
        @Query("type") type: String,
        @Query("name") name: String,
        @Query("vastMediaIds") vastMediaIds: String,
        @Query("vastMediaId") vastMediaId: String,
        @Query("userId") userId: String,
        @Query("responseTime") responseTime: String,
        @Query("responseCode") responseCode: String,
        @Query("timestamp") timestamp: String,
        @Query("reason") reason: String,
        @Query("applicationType") applicationType: String,
        @Query("mediaId") mediaId: String,
        @Query("placementId") placementId: String,
        @Query("message") message: String,
    ): RetrofitResult<Unit>

}
