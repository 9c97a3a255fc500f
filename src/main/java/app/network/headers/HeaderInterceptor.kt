/*
 * OkHttp interceptor that sets every entry of headerMap on each outgoing request before passing
 * the request down the chain.
 */
package app.network.headers

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class HeaderInterceptor(private val headerMap: Map<String, String>) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain
        val requestBuilder = original.request().newBuilder()
        // header() replaces any existing value with the same name rather than adding a second one.
        headerMap.forEach { (key, value) ->
            requestBuilder.header(key, value)
        }
        requestBuilder.method(original.request().method, original.request().body)
        val request = requestBuilder.build()
        return original.proceed(request)
    }
}
