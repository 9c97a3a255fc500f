/*
 * Profile data as Gson reads it, with gender mapped to the Gender enum and state and country given
 * both as ids and as names.
 */
package com.garlador.model.user

import com.google.gson.annotations.SerializedName

/**
 * Only stateId, countryId and the two flags are non-nullable; a null gender can be resolved with
 * getOrDefault, which falls back to None.
 */
data class UserAdditionalInfoDataModel(
    @SerializedName("firstName")
    val firstName: String?,
    @SerializedName("lastName")
    val lastName: String?,
    @SerializedName("gender")
    val gender: Gender?,
    @SerializedName("stateId")
    val stateId: Int,
    @SerializedName("stateName")
    val stateName: String?,
    @SerializedName("birthDate")
    val birthDate: String?,
    @SerializedName("hasFixedPassword")
    val hasFixedPassword: Boolean,
    @SerializedName("showUpdateAdditionalInfo")
    val showUpdateAdditionalInfo: Boolean,
    @SerializedName("countryId")
    val countryId: Int,
    @SerializedName("countryName")
    val countryName: String?
)
