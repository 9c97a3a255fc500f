// Stand-in for Courier (com.gojek.courier:courier:0.4.3) authentication failure.
package com.gojek.courier.exception

class AuthApiException(
    val reasonCode: Int = 0,
    message: String? = null,
    cause: Throwable? = null,
) : Exception(message, cause)
