/*
 * Rewrites outgoing OkHttp requests to the scheme, host and port from a suspend action, keeping
 * the original path, query and headers. runBlocking holds the OkHttp worker thread until that
 * action finishes, once per request. When the action returns null, no network call is made and a
 * synthetic JSON error response is returned instead.
 */
package com.lanlania.garlador.remote

import app.coroutine.SuspendAction
import kotlinx.coroutines.runBlocking
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class DynamicBaseUrlInterceptor(
  private val baseUrlRepository: SuspendAction
) : Interceptor {

  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    val originalRequest = chain.request()

    // Check if dynamic base URL is enabled
    if (!shouldUseDynamicBaseUrl()) {
      return chain.proceed(originalRequest)
    }

    // Get dynamic base URL
    val baseUrl = runBlocking { baseUrlRepository.execute() }
      ?: return createServiceUnavailableResponse(originalRequest)

    // Modify request URL
    val newRequest = originalRequest.newBuilder()
      .url(
        originalRequest.url.newBuilder()
          .scheme(baseUrl.scheme)
          .host(baseUrl.host)
          .port(baseUrl.port)
          .build()
      )
      .build()

    return chain.proceed(newRequest)
  }

  private fun shouldUseDynamicBaseUrl(): Boolean {
    // Skip dynamic base URL for filmdidi
    return isDynamicUrlEnabled() && "garlador".contains("filmdidi").not()
  }

  private fun isDynamicUrlEnabled(): Boolean {
    return true
  }

  /**
   * Code 0 is outside 200..299, so ResultCall sends this response to its general-failure branch,
   * logs it and reports code 0 to RetrofitErrorReceiver.
   */
  private fun createServiceUnavailableResponse(originReq: Request): Response {
    return Response.Builder()
      .request(originReq)
      .protocol(Protocol.HTTP_1_1)
      .code(0)
      .message("Dynamic base URL not available")
      .body(
        """
        {
            "succeeded": false,
            "result": null,
            "error": {
                "message": "Base URL could not be retrieved"
            }
        }
        """.trimIndent().toResponseBody(
        "application/json".toMediaType()
      )
      )
      .build()
  }
}
