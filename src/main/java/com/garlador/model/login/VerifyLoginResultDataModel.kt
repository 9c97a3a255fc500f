/*
 * Gson maps the login-verification response into nullable sign and token strings and a non-null
 * Boolean flag.
 */
package com.garlador.model.login

import com.google.gson.annotations.SerializedName

data class VerifyLoginResultDataModel(
    @SerializedName("sign") val sign: String?,
    @SerializedName("token") val token: String?,
    @SerializedName("showActiveDevices") val showActiveDevices: Boolean
)
