package com.garlador.repository.account.model

import s7.b_2

/**
 * Holds only the sign, which must not be null.
 */
data class LoginByRemoteFinalizeRequest(
    @b_2("Sign")
    val sign: String
)
