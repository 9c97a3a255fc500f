package com.garlador.repository.user.model

import s7.b_2

/**
 * Subtitle and language may be null, but profile and user ids are always required.
 */
data class UserProfilePlaybackSettingsDataModel(
    @b_2("defaultSubtitle")
    val defaultSubtitle: String?,
    @b_2("defaultLanguage")
    val defaultLanguage: String?,
    @b_2("profileId")
    val profileId: Long,
    @b_2("userId")
    val userId: Long
)
