/*
 * Holds a nullable phoneOrEmail string and, unlike the other models, sets no serialized-name
 * annotation.
 */
package com.garlador.repository.account.model

data class otpModelRequest(
    val phoneOrEmail: String?
)
