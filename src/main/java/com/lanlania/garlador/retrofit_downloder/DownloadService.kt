/*
 * Retrofit endpoint that fetches a URL, optionally a byte range, as a streamed body.
 */
package com.lanlania.garlador.retrofit_downloder

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

import okhttp3.ResponseBody

import retrofit2.Response

interface DownloadService {

    /**
     * If-Range asks for the range only while the ETag still matches.
     */
    @Streaming
    @GET
    suspend fun downloadRange(
        @Url url: String,
        @Header("Range") rangeHeader: String?,
        @Header("If-Range") eTag: String?
    ): Response<ResponseBody>
}
