/*
 * Wraps a Retrofit Call so that results reach the caller through onResponse as a successful
 * Response holding a RetrofitResult; the callback's onFailure is not called here. Transport errors
 * and non-2xx codes become RetrofitFailure values with a status code, and 2xx responses become
 * RetrofitSuccess. Unexpected cases are logged through a lazily created shared CompositeLogger.
 */
package com.lanlania.garlador.remote

import app.logging2.CompositeLogger
import com.lanlania.garlador.common.core.RetrofitErrorReceiver
import java.io.IOException
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResultCall<T>(proxy: Call<T>) : CallDelegate<T, RetrofitResult<T>>(proxy) {
  override fun cloneImpl() = ResultCall(proxy.clone())

  override fun enqueueImpl(callback: Callback<RetrofitResult<T>>) {
    proxy.enqueue(object : Callback<T> {

      override fun onFailure(call: Call<T>, error: Throwable) {
        // Shared logger, created on first use
        val reportLogger = CompositeLogger.instance ?: synchronized(CompositeLogger::class.java) {
          CompositeLogger.instance ?: CompositeLogger().also { CompositeLogger.instance = it }
        }
        try {
          with(CompositeLogger.instance ?: synchronized(CompositeLogger::class.java) {
            CompositeLogger.instance ?: CompositeLogger().also { CompositeLogger.instance = it }
          }) {
            logException("fun ResultCall - onFailure -> isCanceled : ${call.isCanceled}, isExecuted : ${call.isExecuted}", error as Exception)
          }
        } catch (e: Exception) {
          reportLogger.logException("fun : tryWithReport - exception for report send exception log", e)
        }
        // An IOException becomes status 0 with a fixed message in place of the original exception.
        // Any other throwable stays as the failure's exception, also with status 0.
        val err = if (error is IOException) RetrofitResult.RetrofitFailure(
          statusCode = 0,
          e = Exception("خطای شبکه")
        ) else RetrofitResult.RetrofitFailure(statusCode = 0, e = error as Exception)
        callback.onResponse(this@ResultCall, Response.success(err))
      }

      override fun onResponse(call: Call<T>, response: Response<T>) {
        val rawResponse = response.raw()
        val code = rawResponse.code
        // when takes the first match, so 401 and 429 get their own messages before the 400..499
        // range. For example, 404 gives status 404 with the code in the message, and 503 falls
        // into 500..599.
        val result = when (code) {
          in 200..299 -> RetrofitResult.RetrofitSuccess(response.body(), rawResponse.request.headers["X-Application-Type"], getHeadersValue(rawResponse.headers))
          401 -> RetrofitResult.RetrofitFailure(statusCode = 401, e = Exception("خطای اطلاعات کاربری"))
          429 -> RetrofitResult.RetrofitFailure(statusCode = 429, e = Exception("برای ارسال مجدد لطفا منتظر بمانید"))
          in 400..499 -> RetrofitResult.RetrofitFailure(statusCode = code, e = Exception("خطا ($code)"))
          in 500..599 -> RetrofitResult.RetrofitFailure(statusCode = code, e = Exception("خطای سرور ($code)"))
          else -> {
            // Covers any code outside 200..599, such as 0 from DynamicBaseUrlInterceptor's
            // synthetic response; it is logged before the failure is returned.
            val reportLogger = CompositeLogger.instance ?: synchronized(CompositeLogger::class.java) {
              CompositeLogger.instance ?: CompositeLogger().also { CompositeLogger.instance = it }
            }
            try {
              with(CompositeLogger.instance ?: synchronized(CompositeLogger::class.java) {
                CompositeLogger.instance ?: CompositeLogger().also { CompositeLogger.instance = it }
              }) {
                logException("fun ResultCall - onResponse -> code : $code, body : ${response.body()}, errorBody : ${response.errorBody()}, headers : ${rawResponse.headers}", Exception("خطای عمومی"))
              }
            } catch (e: Exception) {
              reportLogger.logException("fun : tryWithReport - exception for report send exception log", e)
            }
            RetrofitResult.RetrofitFailure(statusCode = code, e = Exception("خطای عمومی"))
          }
        }

        if (rawResponse.code !in 200..299) {
          // Every non-2xx code is offered here. trySend does not suspend, so a code the channel
          // cannot accept right away is dropped.
          RetrofitErrorReceiver.eventChannel.trySend(rawResponse.code)
        }

        // Unchecked cast: the failure values carry no T, so the result is cast to the callback's
        // type.
        callback.onResponse(
          this@ResultCall,
          Response.success(result as RetrofitResult<T>)
        )
      }
    })
  }

  override fun timeout(): Timeout = proxy.timeout()
}
