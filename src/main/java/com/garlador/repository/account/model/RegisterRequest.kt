package com.garlador.repository.account.model

import s7.b_2

/**
 * The username must be passed; unlike the OTP models, it has no empty default.
 */
data class RegisterRequest(
    @b_2("UserName") val username: String
)
