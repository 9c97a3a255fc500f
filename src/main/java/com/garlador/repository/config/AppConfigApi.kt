/*
 * Retrofit calls for the app config and the newest release, each answer wrapped in a
 * RetrofitResult around the ApiResponse envelope.
 */
package com.garlador.repository.config

import com.garlador.model.ApiResponse
import com.garlador.repository.config.model.ConfigDataModel
import com.garlador.repository.config.model.UpdateApplicationModel
import com.lanlania.garlador.remote.RetrofitResult
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The app config and the latest released version.
 */
interface AppConfigApi {
    @GET("api/v1.0/configs")
    suspend fun getConfigs(): RetrofitResult<ApiResponse<ConfigDataModel>>

    /**
     * versionCode goes in the query string, so 120 requests configs/last-version?versionCode=120.
     */
    @GET("api/v1.0/configs/last-version")
    suspend fun getLastVersion(
        @Query("versionCode") versionCode: Int
    ): RetrofitResult<ApiResponse<UpdateApplicationModel>>
}
