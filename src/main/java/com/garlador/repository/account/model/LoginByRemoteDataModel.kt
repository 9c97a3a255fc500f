/*
 * Holds a fast-login code, a sign, an image id and an optional phone number.
 */
package com.garlador.repository.account.model

data class LoginByRemoteDataModel(
    val fastLoginCode: String,
    val sign: String,
    val imageId: String,
    val phone: String?
)
