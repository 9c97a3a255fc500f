package com.lanlania.garlador.mobile.fragments.subtitle_settings

import menu.SubtitleMenuItem

/**
 * Events the subtitle modal sends upward; OnItemClick carries the clicked sub-menu item.
 */
sealed class SubtitleSettingsAction{
    data class OnItemClick(val data : SubtitleMenuItem) : SubtitleSettingsAction()
    data object OnSubtitleLanguageClick : SubtitleSettingsAction()
    data object OnSubtitleColorClick : SubtitleSettingsAction()
    data object OnSubtitleSizeClick : SubtitleSettingsAction()
    data object OnBackClick : SubtitleSettingsAction()
}
