/*
 * Error details: a numeric code with optional message and details text.
 */
package com.lanlania.garlador.common.core.data

data class ApiResponseError(val code: Int, val message: String?, val details: String?)
