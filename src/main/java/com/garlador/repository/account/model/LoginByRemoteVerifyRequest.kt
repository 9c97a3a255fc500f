/*
 * Wraps the fast-login code, keyed in JSON by its property name.
 */
package com.garlador.repository.account.model

data class LoginByRemoteVerifyRequest(
    val fastLoginCode: String,
)
