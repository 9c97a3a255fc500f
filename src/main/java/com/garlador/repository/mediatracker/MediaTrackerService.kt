/*
 * Declares the Retrofit endpoint that records a detail view as one GET whose whole payload travels
 * in query parameters.
 */
package com.garlador.repository.mediatracker

import retrofit2.http.GET
import retrofit2.http.Query
import com.lanlania.garlador.remote.RetrofitResult

interface MediaTrackerService {

    /**
     * Each argument becomes one query parameter, but two are renamed on the wire: userID is sent
     * as guid and loginStatus as isLogin.
     */
    @GET("media-tracker/viewdetail")
    suspend fun viewDetail(@Query("guid") userID: String,
                           @Query("isLogin") loginStatus: Boolean,
                           @Query("profileId") profileId: Int,
                           @Query("requestType") requestType: String,
                           @Query("itemId") itemId: Long,
                           @Query("recommendId") recommendId: String,
                           @Query("viewTime") viewTime: Int,
                           @Query("url") url: String,
                           @Query("rowPayloadType") rowPayloadType: String,
                           @Query("rowPayloadKey") rowPayloadKey: String
    ): RetrofitResult<Unit>
}
