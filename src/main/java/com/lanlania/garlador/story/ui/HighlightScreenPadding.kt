package com.lanlania.garlador.story.ui

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.Y_2

import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.AppWindowWidthSizeClass

class HighlightScreenPadding(
    windowSize: AppWindowSizeClass) {
    val contentPadding: Y_2
    val pagePadding: Y_2
    val splitRatio: Float

    init {
        val widthSizeClass = windowSize.widthSizeClass
        // Both when expressions list every width class with no else branch, so a new class must be
        // added to each.
        contentPadding = when (widthSizeClass) {
            AppWindowWidthSizeClass.Compact -> Y_2(16f, 16f, 16f, 16f)

            // Medium drops horizontal content padding; Compact keeps 16 and Expanded 32.
            AppWindowWidthSizeClass.Medium -> Y_2(0f, 16f, 0f, 16f)

            AppWindowWidthSizeClass.Expanded -> Y_2(32f, 16f, 32f, 16f)
        }
        // Only start and top are given, end and bottom keep their defaults
        pagePadding = when (widthSizeClass) {
            AppWindowWidthSizeClass.Compact -> PaddingKt.c(16f, 16f, 0.0f, 0.0f, 12)
            AppWindowWidthSizeClass.Medium -> PaddingKt.c(16f, 16f, 0.0f, 0.0f, 12)
            AppWindowWidthSizeClass.Expanded -> PaddingKt.c(32f, 32f, 0.0f, 0.0f, 12)
        }
        // Fixed at half for every width class.
        splitRatio = 0.5f
    }
}
