package com.lanlania.garlador.mobile.fragments.subtitle_settings

import menu.MenuItem
import uitext.ErrorMessage
import uitext.asUiText

/**
 * By default the title is empty, no sub menu is shown and there are no sub menu items.
 */
data class SubtitleSettingsUiModel(
    val title: ErrorMessage = "".asUiText(),
    val showSubMenu: Boolean = false,
    val mainMenuItems: SubtitleDefaults = SubtitleDefaults(),
    val subMenuItems: List<MenuItem> = emptyList()
)
