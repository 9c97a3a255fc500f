/*
 * Success holds nullable data and app type; failure holds status code and exception.
 */
package com.lanlania.garlador.common.core.data

sealed class RetrofitResult<out T : Any> {

    data class RetrofitSuccess<out T : Any>(
        val data: T?, val appType: String?
    ) : RetrofitResult<T>()

    data class RetrofitFailure(val statusCode : Int?, val e: Exception)
        : RetrofitResult<Nothing>()

}
