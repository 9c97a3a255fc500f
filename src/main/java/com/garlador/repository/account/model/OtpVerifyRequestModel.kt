/*
 * Gson model pairing a "Sign" value with an "Otp" code, both empty strings by default.
 */
package com.garlador.repository.account.model

import com.google.gson.annotations.SerializedName

data class OtpVerifyRequestModel(
    @SerializedName("Sign")
    val sign: String = "",
    @SerializedName("Otp")
    val otp: String = ""
)
