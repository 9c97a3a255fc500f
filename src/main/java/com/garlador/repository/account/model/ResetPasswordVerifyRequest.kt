/*
 * Gson model whose opt property is written under JSON key "Otp", beside "Sign".
 */
package com.garlador.repository.account.model

import com.google.gson.annotations.SerializedName

data class ResetPasswordVerifyRequest(
    @SerializedName("Sign") val sign: String,
    @SerializedName("Otp") val opt: String
)
