/*
 * Immutable state for the player settings sheet, built by PlaybackSettingManager.uiState.
 */
package com.lanlania.garlador.mobile.fragments.setting

data class PlayerSettingUiModel(
    val isLockEnabled: Boolean,
    val isLocked : Boolean,
    val isPlaybackSpeedMenuVisible: Boolean
)
