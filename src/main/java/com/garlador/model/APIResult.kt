/*
 * Models a call outcome: data with optional headers, or a status-code error.
 */
package com.garlador.model

sealed class APIResult<out T> {
    data class Success<out T>(val data: T, val headers: HashMap<String, String>? = null) : APIResult<T>()
    data class Error(val statusCode: Int?, val e: Exception) : APIResult<Nothing>()
}
