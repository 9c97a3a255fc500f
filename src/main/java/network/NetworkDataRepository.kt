/*
 * Implements DataFetcher with OkHttp: builds a GET request, executes it through the Firebase
 * Performance wrapper inside BaseRepository's executeAsync, and returns the body bytes.
 */
package network

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.lanlania.garlador.core.base.BaseRepository
import okhttp3.OkHttpClient
import okhttp3.Request

class NetworkDataRepository(
    val client: OkHttpClient,
) : BaseRepository(), DataFetcher {

    override suspend fun fetchBytes(url: String): ByteArray =
        executeAsync {
            val request = Request.Builder()
                .url(url)
                .method("GET", null)
                .build()

            val response = FirebasePerfOkHttpClient.execute(client.newCall(request))

            // A missing body yields an empty array; body and stream are closed after reading.
            response.body?.use { body ->
                body.source().inputStream().use { it.readBytes() }
            } ?: ByteArray(0)
        }
}
