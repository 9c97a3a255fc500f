package com.garlador.repository.account.model

import s7.b_2

/**
 * The username has no default, so an empty value must be passed explicitly.
 */
data class ResetPasswordRequest(
    @b_2("UserName") val username: String
)
