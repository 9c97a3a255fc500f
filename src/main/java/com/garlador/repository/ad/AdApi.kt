/*
 * Retrofit GET calls aimed at whatever URL string the caller passes through @Url, with String or
 * Unit results.
 */
package com.garlador.repository.ad

import retrofit2.http.GET
import retrofit2.http.Url
import com.lanlania.garlador.remote.RetrofitResult

interface AdApi {
    @GET
    suspend fun getAdXml(@Url adLink:String):RetrofitResult<String>

    @GET
    suspend fun getAdTracking(@Url trackingLink:String):RetrofitResult<Unit>

    @GET
    suspend fun getAdTagUri(@Url adTag:String):RetrofitResult<String>
}
