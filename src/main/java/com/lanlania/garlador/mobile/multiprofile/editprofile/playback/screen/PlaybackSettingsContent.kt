/*
 * Lays out the playback settings page as a scrolling column of two setting cards plus a
 * description, with a footer fixed below them. The callbacks from the caller are passed straight
 * into the cards and the footer. Each card's title and enabled flag come from
 * PlaybackSettingsUiState. isAdvanced controls both the content modifier and the card corner
 * shape.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.playback.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.isLandscape
import com.lanlania.garlador.mobile.multiprofile.editprofile.settingsContentModifier
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.AdvancedSettingsFooter
import com.lanlania.garlador.mobile.multiprofile.editprofile.playback.PlaybackSettingsUiState
import app.player.track.Language
import app.player.track.Subtitle2

@Composable
fun PlaybackSettingsContent(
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
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // weight(1F) gives the scroll area whatever height the footer leaves, so the footer
            // stays in view while the cards scroll. Because padding comes after verticalScroll,
            // the 12dp top gap lies inside the scrolled content and moves with it.
            Column(
                modifier = settingsContentModifier(isAdvanced)
                    .verticalScroll(rememberScrollState())
                    .padding(top = 12.dp)
                    .weight(1F),
            ) {
                // Both cards share this shape: 12dp rounded corners in advanced mode, square
                // corners otherwise.
                val advanceSettingShape = RoundedCornerShape(if (isAdvanced) 12.dp else 0.dp)

                // When languageFileLang is null, the literal "fa" is shown as the title. The card
                // is enabled only when isLanguageOverrideEnabled is true.
                AudioLanguageSetting(
                    title = settings.languageFileLang ?: "fa",
                    onToggleLanguage = onFirstToggle,
                    onSelectLanguage = onFirstSelect,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = settings.isLanguageOverrideEnabled,
                    shape = advanceSettingShape,
                )
                Spacer(modifier = Modifier.height(16.dp))
                // When defaultSubtitleMode is null, the title falls back to "none". The card's
                // enabled state follows isModeOverrideEnabled.
                StyleMode(
                    title = settings.defaultSubtitleMode ?: "none",
                    onToggleMode = onSecondToggle,
                    onSelectMode = onSecondSelect,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = settings.isModeOverrideEnabled,
                    shape = advanceSettingShape,
                )
                Spacer(modifier = Modifier.height(12.dp))
                PlaybackSettingsDescription(
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                )
            }
            // The lambda calls getAllAction on the settings captured in this composition every
            // time the footer invokes it. It does not call it once up front.
            val actions: () -> Unit = { settings.getAllAction() }

            // onBack is passed here as well as being available to the caller. deviceOrientation
            // receives the Boolean landscape check from the window size class.
            AdvancedSettingsFooter(
                modifier = Modifier.fillMaxWidth(),
                action = actions,
                onPrimaryClick = onPrimaryClick,
                onBack = onBack,
                deviceOrientation = state.isLandscape(),
            )
        }
    }
}
