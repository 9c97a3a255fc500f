/*
 * Wraps a Retrofit call so every outcome reaches the caller as a successful Response carrying a
 * RetrofitResult. HTTP codes map to RetrofitSuccess or RetrofitFailure with fixed messages, and
 * transport failures become RetrofitFailure with status 0, so the outer onFailure is never invoked
 * here.
 */
package com.lanlania.garlador.common.core.data

import java.io.IOException

import h.g.a.a.d.b.c

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResultCall<T : Any>(proxy: Call<T>) : CallDelegate<T, RetrofitResult<T>>(proxy) {

    @Suppress("NAME_SHADOWING")
    override fun enqueueImpl(callback: Callback<RetrofitResult<T>>) =
        proxy.enqueue(object : Callback<T> {

            override fun onResponse(call: Call<T>, response: Response<T>) {
                // The first matching branch wins, so 401 and 429 get their own messages before the
                // 400..499 range; 404, for example, yields a message ending in (404).
                val result = when (val code = response.code()) {
                    in 200..299 -> RetrofitResult.RetrofitSuccess(
                        response.body(),
                        response.raw().headers()["X-Application-Type"]
                    )
                    401 -> RetrofitResult.RetrofitFailure(
                        code,
                        Exception("خطای اطلاعات کاربری")
                    )
                    429 -> RetrofitResult.RetrofitFailure(
                        code,
                        Exception("برای ارسال مجدد لطفا منتظر بمانید")
                    )
                    in 400..499 -> RetrofitResult.RetrofitFailure(
                        code,
                        Exception("خطا ($code)")
                    )
                    in 500..599 -> RetrofitResult.RetrofitFailure(
                        code,
                        Exception("خطای سرور ($code)")
                    )
                    else -> {
                        // Reached for 300..399 and codes outside 200..599; if the first
                        // c.b_3.a().b call throws, that exception goes to the same call so the
                        // failure result is still built.
                        try {
                            c.b_3.a().b(
                                Exception("خطای عمومی"),
                                "fun ResultCall - onResponse -> code : $code, body : ${response.body()}, errorBody : ${response.errorBody()}, headers : ${response.headers()}"
                            )
                        } catch (e: Exception) {
                            c.b_3.a().b(e, "fun : tryWithReport - exception for report send exception log")
                        }
                        RetrofitResult.RetrofitFailure(
                            code,
                            Exception("خطای عمومی")
                        )
                    }
                }
                // Callers always inspect the RetrofitResult rather than Retrofit's error path.
                callback.onResponse(this@ResultCall, Response.success(result))
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                try {
                    c.b_3.a().b(
                        t as Exception,
                        "fun ResultCall - onFailure -> isCanceled : ${call.isCanceled}, isExecuted : ${call.isExecuted}"
                    )
                } catch (e: Exception) {
                    c.b_3.a().b(e, "fun : tryWithReport - exception for report send exception log")
                }
                // IOException becomes a fixed network message; other throwables are cast to
                // Exception.
                val msg = when (t) {
                    is IOException -> Exception("خطای شبکه")
                    else -> t as Exception
                }
                callback.onResponse(
                    this@ResultCall,
                    Response.success(RetrofitResult.RetrofitFailure(0, msg))
                )
            }
        })

    /**
     * Clones the underlying call so the copy can be enqueued independently.
     */
    override fun cloneImpl(): ResultCall<T> = ResultCall(proxy.clone())
}
