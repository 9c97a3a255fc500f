/*
 * Gson request body carrying a profile caption and an avatar id that may be null.
 */
package com.garlador.repository.user.model

import com.google.gson.annotations.SerializedName

data class EditProfileBriefDataModel(
    @SerializedName("Caption") val caption: String,
    @SerializedName("ProfileAvatarId") val profileAvatarId: Long?
)
