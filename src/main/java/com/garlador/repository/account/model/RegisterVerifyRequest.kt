/*
 * Gson model sending required "Sign" and "Otp" strings, with no defaults.
 */
package com.garlador.repository.account.model

import com.google.gson.annotations.SerializedName

data class RegisterVerifyRequest(
    @SerializedName("Sign") val sign: String,
    @SerializedName("Otp") val otp: String
)
