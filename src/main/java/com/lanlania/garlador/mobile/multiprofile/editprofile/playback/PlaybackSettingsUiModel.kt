/*
 * Normalized saved playback settings for one profile; -1 ids mean nothing loaded.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.playback

data class PlaybackSettingsUiModel(
    val defaultSubtitle: String? = null,
    val defaultLanguage: String? = null,
    val profileId: Long = -1L,
    val userId: Long = -1L
)
