package com.garlador.repository.account.model

import s7.b_2

/**
 * The empty default lets this class be built with no arguments.
 */
data class OtpRequestModel(
    @b_2("RequestType")
    val requestType: String = ""
)
