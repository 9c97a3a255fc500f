package com.lanlania.garlador.mobile.fragments.subtitle_settings

import app.player.options.SubtitleFontColorUiModel
import prefs.put

/** Saves the chosen subtitle color, marks it as selected in the list and emits it. */
internal suspend fun SubtitleSettingsViewModel.`chooseFontColor`(
    item: SubtitleFontColorUiModel,
) {
    // The value is saved before the list and event update, so a listener reacting to the emit
    // reads the new preference.
    sharedPref.prefs.put("subtitleColor", item.type.value)
    for (i in styleOptions.indices) {
        val model = styleOptions[i]
        // Only entries whose type equals the chosen type end up flagged as selected.
        styleOptions[i] = SubtitleFontColorUiModel(model.type, model.key, model.title, model.type == item.type)
    }
    styleEvents.emit(item.type)
}
