/*
 * Picks paddings and a split ratio once, at construction, from the window's width size class.
 */
package com.lanlania.garlador.story.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.AppWindowWidthSizeClass

/**
 * Values are fixed after init, so a different window size needs a new instance.
 */
class HighlightScreenPadding(
    windowSize: AppWindowSizeClass) {
    val contentPadding: PaddingValues
    val pagePadding: PaddingValues
    val splitRatio: Float

    init {
        val widthSizeClass = windowSize.widthSizeClass
        // Compact pads 16dp on every side, Medium pads only top and bottom, and Expanded pads 32dp
        // at the sides and 16dp vertically.
        contentPadding = when (widthSizeClass) {
            AppWindowWidthSizeClass.Compact -> PaddingValues(16.dp, 16.dp, 16.dp, 16.dp)

            AppWindowWidthSizeClass.Medium -> PaddingValues(0.dp, 16.dp, 0.dp, 16.dp)

            AppWindowWidthSizeClass.Expanded -> PaddingValues(32.dp, 16.dp, 32.dp, 16.dp)
        }
        // Only start and top are given, end and bottom keep their defaults
        pagePadding = when (widthSizeClass) {
            AppWindowWidthSizeClass.Compact -> PaddingValues(start = 16.dp, top = 16.dp)
            AppWindowWidthSizeClass.Medium -> PaddingValues(start = 16.dp, top = 16.dp)
            AppWindowWidthSizeClass.Expanded -> PaddingValues(start = 32.dp, top = 32.dp)
        }
        // The split ratio is 0.5 for every width class.
        splitRatio = 0.5f
    }
}
