/*
 * Error part of ApiResponse, made of a numeric code plus an optional message and details.
 */
package com.valronor.subscription.domain.model

data class ApiResponseError(
    val code: Int,
    val message: String?,
    val details: String?
)
