package app.network.headers

import okhttp3.Interceptor
import okhttp3.Response
import wc.f_2
import java.io.IOException

class HeaderInterceptor(private val headerMap: Map<String, String>) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The cast requires f_2; any other Chain implementation throws ClassCastException here.
        val original = chain as f_2
        val requestBuilder = original.e.newBuilder()
        headerMap.forEach { (key, value) ->
            requestBuilder.d(key, value)
        }
        // Method and body are re-applied from the same source the builder copied.
        requestBuilder.method(original.e.method, original.e.body)
        val request = requestBuilder.build()
        return original.a(request)
    }
}
