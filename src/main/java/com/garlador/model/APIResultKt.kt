/*
 * Helpers that build results and branch on them; the on-callbacks return their receiver, so calls
 * can be chained.
 */
package com.garlador.model

import java.util.HashMap

fun <T> success(data: T, headers: HashMap<String, String>? = null): APIResult<T> =
    APIResult.Success(data, headers)

/**
 * Skips the block for a success whose data is null, unlike onSuccess, which passes null data
 * through.
 */
fun <T> APIResult<T>.onSuccessData(block: (data: T, headers: HashMap<String, String>?) -> Unit) =
    also { if (this is APIResult.Success && data != null) block(data, headers) }

fun <T> APIResult<T>.onSuccessData(block: (data: T) -> Unit) =
    also { if (this is APIResult.Success && data != null) block(data) }

fun <T> APIResult<T>.onSuccess(block: (data: T) -> Unit) =
    also { if (this is APIResult.Success<T>) block(data) }

fun error(statusCode: Int? = null, exception: Exception = Exception()) =
    APIResult.Error(statusCode, exception)

fun <T> APIResult<T>.onFailure(block: (error: APIResult.Error) -> Unit) =
    also { if (this is APIResult.Error) block(this) }

/**
 * Maps success data and keeps the same headers; an error is returned as it is, retyped through
 * covariance.
 */
fun <T, R> APIResult<T>.updateData(newData: (T) -> R): APIResult<R> = when (this) {
    is APIResult.Success -> APIResult.Success(newData(data), headers)
    is APIResult.Error -> this
}

/**
 * Returns the default for any error and also for a success holding null.
 */
fun <T> APIResult<T>.dataOnSuccessOr(defaultValue: T) =
    if (this is APIResult.Success && this.data != null) {
        this.data
    } else {
        defaultValue
    }
