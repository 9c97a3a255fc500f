/*
 * Holds one profile's playback defaults, subtitle and language, which may be null, tied to a
 * required profile id and user id.
 */
package com.garlador.repository.user.model

import com.google.gson.annotations.SerializedName

/**
 * Gson maps each property from the JSON key of the same name.
 */
data class UserProfilePlaybackSettingsDataModel(
    @SerializedName("defaultSubtitle")
    val defaultSubtitle: String?,
    @SerializedName("defaultLanguage")
    val defaultLanguage: String?,
    @SerializedName("profileId")
    val profileId: Long,
    @SerializedName("userId")
    val userId: Long
)
