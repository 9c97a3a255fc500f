/*
 * Carries a client id, an OTP and a sign, and every field defaults to an empty string.
 */
package com.garlador.repository.account.model

import com.google.gson.annotations.SerializedName

data class HumaLoginRequest(
    @SerializedName("ClientId")
    val clientId: String = "",
    @SerializedName("OTP")
    val otp: String = "",
    val sign: String = ""
)
