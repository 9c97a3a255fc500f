package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A shadow of [color] along a list's top edge, at [alpha], while [isVisible] holds (the list is scrolled). */
fun Modifier.scrollShadow(color: Color, alpha: Float, isVisible: () -> Boolean): Modifier =
    topShadow(color = color, offset = 0f, totalAlpha = { if (isVisible()) alpha else 0f })
