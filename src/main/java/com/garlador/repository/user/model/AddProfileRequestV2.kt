/*
 * Like AddProfileRequest but with capitalized Gson keys and a nullable IsKid flag in place of the
 * age range id.
 */
package com.garlador.repository.user.model

import com.google.gson.annotations.SerializedName

data class AddProfileRequestV2(
    @SerializedName("Caption") val caption: String?,
    @SerializedName("IsKid") val isKid: Boolean?,
    @SerializedName("ProfileAvatarId") val avatarId: Long?,
    @SerializedName("Sign") val sign: String?
)
