package com.lanlania.garlador.mobile.fragments.subtitle_settings

import app.player.options.SubtitleFontSizeUiModel
import preferences.SharedPreferenceWriter

/** Saves the chosen subtitle size, marks it as selected in the list and emits it. */
internal suspend fun SubtitleSettingsViewModel.`chooseFontSize`(
    item: SubtitleFontSizeUiModel,
) {
    // The size is stored by its id, which is also the value emitted below.
    SharedPreferenceWriter.put(sharedPreference.prefs, "subtitleSize",
            item.id)
    for (i in _sizeOptions.indices) {
        val model = _sizeOptions[i]
        // Only entries whose id equals the chosen id end up flagged as selected.
        _sizeOptions[i] = SubtitleFontSizeUiModel(model.id, model.key, model.title, model.id == item.id)
    }
    _sizeEvents.emit(item.id)
}
