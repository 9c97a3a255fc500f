package com.lanlania.garlador.mobile.fragments.subtitle_settings

import app.player.options.SubtitleFontSizeUiModel
import prefs.put

/** Saves the chosen subtitle size, marks it as selected in the list and emits it. */
internal suspend fun SubtitleSettingsViewModel.`chooseFontSize`(
    item: SubtitleFontSizeUiModel,
) {
    // The size is stored by its id, which is also the value emitted below.
    sharedPref.prefs.put("subtitleSize",
            item.id)
    for (i in sizeOptions.indices) {
        val model = sizeOptions[i]
        // Only entries whose id equals the chosen id end up flagged as selected.
        sizeOptions[i] = SubtitleFontSizeUiModel(model.id, model.key, model.title, model.id == item.id)
    }
    sizeEvents.emit(item.id)
}
