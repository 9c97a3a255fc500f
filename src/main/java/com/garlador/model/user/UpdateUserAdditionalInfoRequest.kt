/*
 * Carries the profile fields a client sends to update a user; Gson writes each under its annotated
 * name, and only password may be null.
 */
package com.garlador.model.user

import com.google.gson.annotations.SerializedName

/**
 * Gender travels here as a plain Int, not as the Gender enum.
 */
data class UpdateUserAdditionalInfoRequest(
    @SerializedName("firstName")
    val firstName: String,

    @SerializedName("lastName")
    val lastName: String,

    @SerializedName("password")
    val password: String?,

    @SerializedName("birthDate")
    val birthDate: String,

    @SerializedName("gender")
    val gender: Int,

    @SerializedName("stateId")
    val stateId: Int,

    @SerializedName("countryId")
    val countryId: Int,
)
