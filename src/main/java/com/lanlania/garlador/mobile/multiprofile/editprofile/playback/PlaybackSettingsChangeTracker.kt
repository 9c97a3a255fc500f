/*
 * Records, per key in the inherited changes map, whether the current subtitle or language
 * selection differs from savedSettings, the baseline set after loading.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.playback

import tracking.SettingsTrackerBase

class PlaybackSettingsChangeTracker : SettingsTrackerBase() {
    var savedSettings: PlaybackSettingsUiModel? = null

    fun updateSubtitleChanged(selectedSubtitle: String?) {
        // While savedSettings is null the baseline is null, so any non-null selection counts as a
        // change.
        val hasChanged = !(selectedSubtitle == savedSettings?.defaultSubtitle)
        changes["KEY_SUBTITLE"] = hasChanged
    }

    fun updateLanguageChanged(selectedLanguage: String?) {
        val hasChanged = !(selectedLanguage == savedSettings?.defaultLanguage)
        changes["KEY_LANGUAGE"] = hasChanged
    }
}
