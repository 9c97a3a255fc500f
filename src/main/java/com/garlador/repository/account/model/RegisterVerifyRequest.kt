package com.garlador.repository.account.model

import s7.b_2

/**
 * Sign and otp must both be passed; neither has an empty default.
 */
data class RegisterVerifyRequest(
    @b_2("Sign") val sign: String,
    @b_2("Otp") val otp: String
)
