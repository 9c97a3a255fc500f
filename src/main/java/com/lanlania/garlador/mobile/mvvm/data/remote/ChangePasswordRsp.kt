/*
 * Reads a "Token" and an "ErrorMessage" from a JSON reply; either may be null.
 */
package com.lanlania.garlador.mobile.mvvm.data.remote

import com.google.gson.annotations.SerializedName

data class ChangePasswordRsp (
    @SerializedName("Token")
    val token: String?,
    @SerializedName("ErrorMessage")
    val errorMessage: String?
)
