/*
 * Gson model carrying the username under JSON key "UserName", with no default.
 */
package com.garlador.repository.account.model

import com.google.gson.annotations.SerializedName

data class RegisterRequest(
    @SerializedName("UserName") val username: String
)
