package com.garlador.repository.account.model

import s7.b_2

/**
 * All four fields default to empty strings, so callers can pass just username and password.
 */
data class LoginRequest(
    @b_2("UserName")
    val username: String = "",
    @b_2("Password")
    val password: String = "",
    @b_2("AnonymousToken")
    val anonymousToken: String = "",
    @b_2("Sign")
    val sign: String = ""
)
