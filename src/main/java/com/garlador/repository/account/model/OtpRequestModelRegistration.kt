/*
 * Gson model writing its requestType string under JSON key "UserName", empty by default.
 */
package com.garlador.repository.account.model

import com.google.gson.annotations.SerializedName

data class OtpRequestModelRegistration(
    @SerializedName("UserName")
    val requestType: String = ""
)
