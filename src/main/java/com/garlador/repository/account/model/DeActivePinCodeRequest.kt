/*
 * Holds a nullable password and sign, each keyed by its property name in JSON.
 */
package com.garlador.repository.account.model

data class DeActivePinCodeRequest(
    val password: String?,
    val sign: String?
)
