/*
 * Puts the playback settings content inside a settings page scaffold with a localized title. Every
 * argument is passed through unchanged.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.playback.screen

import androidx.compose.runtime.Composable
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.mobile.multiprofile.editprofile.playback.PlaybackSettingsUiState
import resources.localizedString
import scaffold.SettingsPageScaffold
import app.player.track.Language
import app.player.track.Subtitle2

@Composable
fun PlaybackSettingsScreen(
    isAdvanced: Boolean,
    settings: PlaybackSettingsUiState,
    state: AppWindowSizeClass,
    onPrimaryClick: () -> Unit,
    onBack: () -> Unit,
    onFirstToggle: (Boolean) -> Unit,
    onFirstSelect: (Language) -> Unit,
    onSecondToggle: (Boolean) -> Unit,
    onSecondSelect: (Subtitle2) -> Unit,
) {
    // The scaffold's back action and the footer's back action share the same onBack, so both lead
    // to one handler.
    SettingsPageScaffold(
        title = localizedString(R.string.tv_playback_text_title),
        onBackClick = onBack,
    ) {
        // The content receives every parameter as is, so this function adds only the page frame
        // and title.
        PlaybackSettingsContent(
            isAdvanced = isAdvanced,
            settings = settings,
            state = state,
            onPrimaryClick = onPrimaryClick,
            onBack = onBack,
            onFirstToggle = onFirstToggle,
            onFirstSelect = onFirstSelect,
            onSecondToggle = onSecondToggle,
            onSecondSelect = onSecondSelect,
        )
    }
}
