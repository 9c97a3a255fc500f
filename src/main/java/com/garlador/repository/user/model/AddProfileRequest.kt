/*
 * Gson body whose keys come from the annotations; ageRangeId, sent as profileAgeRangeId, is the
 * only field that cannot be null.
 */
package com.garlador.repository.user.model

import com.google.gson.annotations.SerializedName

data class AddProfileRequest(
    @SerializedName("caption") val caption: String?,
    @SerializedName("profileAvatarId") val avatarId: Long?,
    @SerializedName("sign") val sign: String?,
    @SerializedName("profileAgeRangeId") val ageRangeId: Int
)
