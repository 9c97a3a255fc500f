/*
 * Holds the texts for the main subtitle menu's three rows, which the modal passes to
 * ThreeOptionRow.
 */
package com.lanlania.garlador.mobile.fragments.subtitle_settings

import zb.ErrorMessage
import zb.UiTextJoiner

data class MainMenuItems(
    val defaultLanguage: ErrorMessage = UiTextJoiner.fromText(""),
    val defaultSize: ErrorMessage = UiTextJoiner.fromText(""),
    val defaultColor: ErrorMessage = UiTextJoiner.fromText("")
)
