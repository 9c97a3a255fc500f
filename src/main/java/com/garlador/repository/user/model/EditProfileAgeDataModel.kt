/*
 * Gson request body pairing a media age range id with a sign string.
 */
package com.garlador.repository.user.model

import com.google.gson.annotations.SerializedName

data class EditProfileAgeDataModel(
    @SerializedName("mediaAgeRangeId") val mediaAgeRangeId: Int,
    @SerializedName("sign") val sign: String
)
