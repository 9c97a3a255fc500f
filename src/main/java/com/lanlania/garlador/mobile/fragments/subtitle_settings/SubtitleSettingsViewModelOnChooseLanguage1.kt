package com.lanlania.garlador.mobile.fragments.subtitle_settings

import app.player.options.SubtitleOptionUiModel
import prefs.put

/** Saves the chosen subtitle language if it has a tag, marks it as selected in the list and emits its id. */
internal suspend fun SubtitleSettingsViewModel.`chooseLanguage`(
    item: SubtitleOptionUiModel,
) {
        // With a null tag nothing is saved, yet the list and the event still update.
        item.tag?.let {
            sharedPref.prefs.put("subtitleSetting", it)
        }
        for (i in languageOptions.indices) {
            val model = languageOptions[i]
            // Selection is matched by id, not by tag, so untagged options can still be marked.
            languageOptions[i] = SubtitleOptionUiModel(
                model.id, model.titleString, model.key, model.tag, model.title, model.id == item.id
            )
        }
        languageEvents.emit(item.id)
    }
