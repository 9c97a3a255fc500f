/*
 * Gson model sending "Sign", "FirstName", "LastName" and "Password" keys, all four required
 * non-null strings with no defaults.
 */
package com.garlador.repository.account.model

import com.google.gson.annotations.SerializedName

data class RegisterFinalizeRequest(
    @SerializedName("Sign") val sign: String,
    @SerializedName("FirstName") val firstName: String,
    @SerializedName("LastName") val lastName: String,
    @SerializedName("Password") val password: String
)
