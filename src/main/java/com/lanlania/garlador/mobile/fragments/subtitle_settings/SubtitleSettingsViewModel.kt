/*
 * Keeps the subtitle settings state and the option lists the menu reads from. uiStateFlow is the
 * writable state, exposed read-only as uiState. Three snapshot lists hold the language, size and
 * color options. Three shared flows carry the chosen language string, size and color type, each
 * published read-only. getCurrentColorType maps the stored preference to a SubtitleColorTypes.
 * buildUiState turns each list's selected entry into the main menu's text.
 */
package com.lanlania.garlador.mobile.fragments.subtitle_settings

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences
import com.lanlania.garlador.mobile.videoPlayer.model.SubtitleColorTypes
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import app.player.options.SubtitleFontColorUiModel
import app.player.options.SubtitleFontSizeUiModel
import app.player.options.SubtitleOptionUiModel
import zb.asUiText

class SubtitleSettingsViewModel(
    internal val sharedPref: GarladorPreferences,
) : BaseViewModel() {

    internal val uiStateFlow = MutableStateFlow(SubtitleSettingsUiModel())

    val uiState = uiStateFlow.asStateFlow()

    val languageOptions = SnapshotStateList<SubtitleOptionUiModel>()

    val sizeOptions = SnapshotStateList<SubtitleFontSizeUiModel>()

    val styleOptions = SnapshotStateList<SubtitleFontColorUiModel>()

    /**
     * With default MutableSharedFlow settings, nothing is replayed or buffered, so a collector
     * sees only values emitted after it subscribes.
     */
    internal val languageEvents = MutableSharedFlow<String>()

    val languageEventsFlow = languageEvents.asSharedFlow()

    internal val sizeEvents = MutableSharedFlow<Int>()


    val sizeEventsFlow = sizeEvents.asSharedFlow()

    internal val styleEvents = MutableSharedFlow<SubtitleColorTypes>()

    val styleEventsFlow = styleEvents.asSharedFlow()

    fun getCurrentColorType(): SubtitleColorTypes {
        val colorValue = sharedPref.subtitleColor

        // A stored value matching no entry in VALUES falls back to NONE instead of failing.
        return SubtitleColorTypes.VALUES.firstOrNull { it.value == colorValue }
            ?: SubtitleColorTypes.NONE
    }

    /**
     * The first selected entry in each list wins. A list that is empty or has nothing selected
     * yields empty text for that row.
     */
    fun buildUiState(): MainMenuItems {
        return MainMenuItems(
            defaultLanguage = languageOptions.firstOrNull { it.selected }?.title
                ?: "".asUiText(),
            defaultSize = sizeOptions.firstOrNull { it.selected }?.title
                ?: "".asUiText(),
            defaultColor = styleOptions.firstOrNull { it.selected }?.title
                ?: "".asUiText(),
        )
    }
}
