package com.lanlania.garlador.mobile.fragments.subtitle_settings

import uitext.ErrorMessage
import uitext.UiTextJoiner

/**
 * Every label starts as empty text until real defaults are filled in.
 */
data class MainMenuItems(
    val defaultLanguage: ErrorMessage = UiTextJoiner.of(""),
    val defaultSize: ErrorMessage = UiTextJoiner.of(""),
    val defaultColor: ErrorMessage = UiTextJoiner.of("")
)
