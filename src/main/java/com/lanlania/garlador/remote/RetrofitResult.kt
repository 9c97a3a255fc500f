/*
 * Represents a call outcome as either success with data or failure.
 */
package com.lanlania.garlador.remote

sealed class RetrofitResult<out T> {
    data class RetrofitSuccess<out T>(
        val data: T,
        val appType: String?,
        val headers: HashMap<String, String>? = null
    ) : RetrofitResult<T>()

    /**
     * Uses Nothing so one failure type fits any RetrofitResult<T>.
     */
    data class RetrofitFailure(val statusCode: Int?, val e: Exception) : RetrofitResult<Nothing>()
}
