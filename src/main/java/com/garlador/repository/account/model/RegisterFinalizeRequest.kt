package com.garlador.repository.account.model

import s7.b_2

/**
 * There are no defaults, so sign, both names and password must all be passed.
 */
data class RegisterFinalizeRequest(
    @b_2("Sign") val sign: String,
    @b_2("FirstName") val firstName: String,
    @b_2("LastName") val lastName: String,
    @b_2("Password") val password: String
)
