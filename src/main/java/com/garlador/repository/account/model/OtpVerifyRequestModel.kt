package com.garlador.repository.account.model

import s7.b_2

/**
 * Both fields default to empty, so either may be left out when constructing.
 */
data class OtpVerifyRequestModel(
    @b_2("Sign")
    val sign: String = "",
    @b_2("Otp")
    val otp: String = ""
)
