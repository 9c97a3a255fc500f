/*
 * Age range with all-nullable fields read through Gson keys; @Parcelize generates the Parcelable
 * code from the constructor properties, so instances can travel in Intents and Bundles.
 */
package com.garlador.repository.user.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class AgeRangeDataModel(
    @SerializedName("caption")
    val caption: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("isKid")
    val isKid: Boolean?,
    @SerializedName("mediaAgeRangeId")
    val mediaAgeRangeId: Int?,
    @SerializedName("value")
    val value: Int?
) : Parcelable
