package com.garlador.repository.account.model

import s7.b_2

/**
 * Sign and password must both be passed at construction; neither has a default.
 */
data class ResetPasswordFinializeRequest(
    @b_2("Sign") val sign: String,
    @b_2("Password") val password: String
)
