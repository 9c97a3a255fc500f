/*
 * Reads a remote file's size in bytes from the content-length header of an OkHttp HEAD request.
 * The call runs inside executeAsync and is traced through FirebasePerfOkHttpClient.
 */
package com.garlador.repository.file

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.lanlania.garlador.core.base.BaseRepository
import okhttp3.OkHttpClient
import okhttp3.Request

class FileRepository(private val httpClient: OkHttpClient) : BaseRepository() {

    // A HEAD request fetches only the headers, enough to read the file size
    suspend fun getRemoteFileSize(url: String) = executeAsync {
        val request: Request = Request.Builder()
            .url(url)
            .method("HEAD", null)
            .build()

        val response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request))
        // A non-2xx status makes check throw IllegalStateException with this message before any
        // header is read.
        check(response.isSuccessful) { "Remote file request was not successful" }

        // For example, "1048576" becomes 1048576L. A missing header throws NullPointerException,
        // and a non-numeric value throws NumberFormatException.
        response.header("content-length")!!.toLong()
    }
}
