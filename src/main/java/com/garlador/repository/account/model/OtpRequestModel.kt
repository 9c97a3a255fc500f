/*
 * Gson model sending one string under JSON key "RequestType", empty by default.
 */
package com.garlador.repository.account.model

import com.google.gson.annotations.SerializedName

data class OtpRequestModel(
    @SerializedName("RequestType")
    val requestType: String = ""
)
