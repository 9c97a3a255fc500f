/*
 * Reads a remote file's size: a HEAD request goes through the OkHttp client inside executeAsync,
 * and the content-length header is parsed as a Long.
 */
package app.media.download

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.lanlania.garlador.core.base.BaseRepository
import okhttp3.OkHttpClient
import okhttp3.Request

class ContentLengthRepository(val client: OkHttpClient) : BaseRepository(), ContentLengthSource {

    override suspend fun fetchContentLength(url: String): Long = executeAsync {
        val request = Request.Builder().url(url).head().build()

        val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
        check(response.isSuccessful) { "Remote file request was not successful" }

        // A missing header throws at the !! and a non-numeric one throws NumberFormatException.
        return@executeAsync response.header("content-length")!!.toLong()
    }
}
