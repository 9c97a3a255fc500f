/*
 * Wraps a nullable password, and Gson uses the property name as its JSON key.
 */
package com.garlador.repository.account.model

data class CheckPasswordRequest(
    val password: String?,
)
