/*
 * Generic response wrapper holding a succeeded flag, a payload of type T and error details.
 */
package com.valronor.subscription.domain.model

class ApiResponse<T>(
    val succeeded: Boolean,
    val result: T,
    val error: ApiResponseError
)
