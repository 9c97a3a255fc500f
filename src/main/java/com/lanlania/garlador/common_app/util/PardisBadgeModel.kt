/*
 * Text resource and colours for drawing a badge.
 */
package com.lanlania.garlador.common_app.util

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

data class PardisBadgeModel(
    @StringRes val textRes: Int,
    val backgroundColor: Color,
    val textColor: Color,
)
