package com.garlador.repository.account.model

import s7.b_2

/**
 * Both values must be passed; the second, opt, is tagged "Otp".
 */
data class ResetPasswordVerifyRequest(
    @b_2("Sign") val sign: String,
    @b_2("Otp") val opt: String
)
