/*
 * Lists the events the subtitle settings modal sends: picking a submenu option, opening one of
 * three submenus, or going back.
 */
package com.lanlania.garlador.mobile.fragments.subtitle_settings

import app.ui.model.OptionUiModel

sealed class SubtitleSettingsAction{
    /**
     * Carries the tapped submenu option.
     */
    data class OnItemClick(val data : OptionUiModel) : SubtitleSettingsAction()
    data object OnSubtitleLanguageClick : SubtitleSettingsAction()
    data object OnSubtitleColorClick : SubtitleSettingsAction()
    data object OnSubtitleSizeClick : SubtitleSettingsAction()
    data object OnBackClick : SubtitleSettingsAction()
}
