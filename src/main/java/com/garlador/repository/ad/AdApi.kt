package com.garlador.repository.ad

import bd.GET
import bd.Url
import com.lanlania.garlador.remote.RetrofitResult

interface AdApi {
    @GET
    suspend fun getAdXml(@Url adLink:String):RetrofitResult<String>

    @GET
    suspend fun getAdTracking(@Url trackingLink:String):RetrofitResult<Unit>

    @GET
    suspend fun getAdTagUri(@Url adTag:String):RetrofitResult<String>
}
