/*
 * Generic envelope of a success flag, typed result and error.
 */
package com.lanlania.garlador.common.core.data

class ApiResponse<T>(
    val succeeded: Boolean,
    val result: T,
    val error: ApiResponseError
)
