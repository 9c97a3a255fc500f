/*
 * Returns a remote file's size without downloading its body, using the injected OkHttp client. Any
 * failure throws rather than returning a fallback size.
 */
package com.garlador.repository.file

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.lanlania.garlador.core.base.BaseRepository
import okhttp3.OkHttpClient
import okhttp3.Request

class FileRepositoryImpl(
    private val http: OkHttpClient
) : BaseRepository(), com.microsoft.clarity.gj.a {

    // Sends a HEAD request and reads the size from the Content-Length header
    override suspend fun l2(remoteAddress: String): Long {
        return executeAsync {
            val request = Request.Builder()
                .url(remoteAddress)
                .method("HEAD", null)
                .build()
            // The call runs through Firebase Performance's OkHttp wrapper, so the request is
            // recorded as a network trace.
            val response = FirebasePerfOkHttpClient.execute(http.newCall(request))
            // Any non-2xx status throws IllegalStateException here.
            check(response.isSuccessful) { "Unsuccessful response for $remoteAddress" }
            // A missing header throws NullPointerException, and a non-numeric value throws
            // NumberFormatException.
            response.header("content-length")!!.toLong()
        }
    }
}
