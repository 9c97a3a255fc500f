/*
 * Display state for the play button; icon, text and action default to null.
 */
package com.lanlania.garlador.common_app.model

import com.lanlania.garlador.common.constant.MediaAction

data class PlayButtonModel(
    val isVisible: Boolean,
    val iconRes: Int? = null,
    val textRes: Int? = null,
    val mediaAction: MediaAction? = null
)
