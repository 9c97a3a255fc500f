/*
 * Immutable dialog state. By default it has an empty title, the sub menu hidden, a default
 * MainMenuItems and no sub menu options.
 */
package com.lanlania.garlador.mobile.fragments.subtitle_settings

import app.ui.model.OptionUiModel
import zb.ErrorMessage
import zb.asUiText

data class SubtitleSettingsUiModel(
    val title: ErrorMessage = "".asUiText(),
    val showSubMenu: Boolean = false,
    val mainMenuItems: MainMenuItems = MainMenuItems(),
    val subMenuItems: List<OptionUiModel> = emptyList()
)
