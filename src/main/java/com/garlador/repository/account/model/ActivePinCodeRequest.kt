/*
 * Carries a required PIN code and an optional sign, sent as JSON through Gson.
 */
package com.garlador.repository.account.model

import com.google.gson.annotations.SerializedName

data class ActivePinCodeRequest(
    @SerializedName("pinCode")
    val pinCode: String,
    val sign: String?
)
