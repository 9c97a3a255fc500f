/*
 * Holds profile settings parsed with Gson: adult and kid age bounds, session lifetime in minutes,
 * and help page and video strings.
 */
package com.garlador.repository.config.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a value absent from the parsed data arrives as null.
 */
data class ProfileConfigDataModel(
    @SerializedName("minAdultAgeRange")
    val minAdultAgeRange: Int?,
    @SerializedName("maxAdultAgeRange")
    val maxAdultAgeRange: Int?,
    @SerializedName("minKidAgeRange")
    val minKidAgeRange: Int?,
    @SerializedName("maxKidAgeRange")
    val maxKidAgeRange: Int?,

    @SerializedName("sessionLifeTimeInMinutes")
    val sessionLifeTimeInMinutes:Int?,

    val helpPage : String?,
    val helpVideo : String?
)
