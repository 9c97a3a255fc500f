package com.lanlania.garlador.retrofit_downloder

import bd.f_2
import bd.i_2
import bd.w_2
import bd.y_2

import okhttp3.ResponseBody

import retrofit2.Response

interface DownloadService {

    /**
     * With If-Range, a changed ETag makes the server send the full body.
     */
    @f_2
    @w_2
    suspend fun downloadRange(
        @y_2 url: String,
        @i_2("Range") rangeHeader: String,
        @i_2("If-Range") eTag: String
    ): Response<ResponseBody>
}
