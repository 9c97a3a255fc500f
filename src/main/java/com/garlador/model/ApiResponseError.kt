/*
 * Describes a response error: numeric code, optional message and details.
 */
package com.garlador.model

data class ApiResponseError(
    val code: Int,
    val message: String?,
    val details: String?
)
