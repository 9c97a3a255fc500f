/*
 * Screen state for playback settings: selected values, which choices are enabled, save progress
 * and outcome, with saveResult null until a save completes.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.playback

data class PlaybackSettingsUiState(
    val enableChoosingLanguage: Boolean = false,
    val enableChoosingSubtitle: Boolean = false,
    val subtitle: String? = null,
    val language: String? = null,
    val saveResult: SaveResult? = null,
    val canSave: Boolean = false,
    val saveInProgress: Boolean = false,
    val isLoading: Boolean = false,
    val subtitleOptions: List<SubtitleOption> = SubtitleOption.all
)
