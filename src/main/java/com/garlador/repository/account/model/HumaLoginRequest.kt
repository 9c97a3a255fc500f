package com.garlador.repository.account.model

import s7.b_2

/**
 * Every field defaults to an empty string, so HumaLoginRequest() builds with no arguments.
 */
data class HumaLoginRequest(
    @b_2("ClientId")
    val clientId: String = "",
    @b_2("OTP")
    val otp: String = "",
    val sign: String = ""
)
