/*
 * Holds a username, password, anonymous token and sign under capitalized JSON keys.
 */
package com.garlador.repository.account.model

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("UserName")
    val username: String = "",
    @SerializedName("Password")
    val password: String = "",
    @SerializedName("AnonymousToken")
    val anonymousToken: String = "",
    @SerializedName("Sign")
    val sign: String = ""
)
