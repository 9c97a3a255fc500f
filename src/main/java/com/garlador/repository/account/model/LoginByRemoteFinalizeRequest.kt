/*
 * Sends only a sign, written to JSON under the capitalized key Sign.
 */
package com.garlador.repository.account.model

import com.google.gson.annotations.SerializedName

data class LoginByRemoteFinalizeRequest(
    @SerializedName("Sign")
    val sign: String
)
