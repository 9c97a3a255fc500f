/*
 * Gson model sending required "Sign" and "Password" strings under those exact JSON keys.
 */
package com.garlador.repository.account.model

import com.google.gson.annotations.SerializedName

data class ResetPasswordFinializeRequest(
    @SerializedName("Sign") val sign: String,
    @SerializedName("Password") val password: String
)
