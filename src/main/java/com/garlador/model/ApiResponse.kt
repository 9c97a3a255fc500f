/*
 * Holds a response's success flag, its result and its error details.
 */
package com.garlador.model

class ApiResponse<T>(
    val succeeded: Boolean,
    val result: T,
    val error: ApiResponseError
)
