/*
 * Holds fixed spacing, size and text values for the collection screen; only compactPadding depends
 * on the window size class, which is read once at construction, so a new instance is needed when
 * the window class changes.
 */
package com.lanlania.garlador.mobile.collection_mo.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import theme.AppTypography

/**
 * Immutable configuration for spacing, sizing and the title text style used by the collection screen.
 */
class CollectionStyles(
    windowSizeClass: AppWindowSizeClass,
) {
    private val isCompactWindow = windowSizeClass.isCompactWindow()
    val topPadding: Dp = 60.dp
    val titleStyle: TextStyle = AppTypography.title.copy(fontSize = 12.sp, lineHeight = 20.sp)
    val largeSpacing: Dp = 32.dp
    val smallSpacing: Dp = 24.dp
    val gridCellSize: Dp = 150.dp
    /**
     * Compact windows get 32dp (largeSpacing) between items and all others 10dp, while
     * regularPadding stays 24dp for every window.
     */
    val compactPadding: Arrangement.HorizontalOrVertical =
        Arrangement.spacedBy(if (isCompactWindow) largeSpacing else 10.dp)
    val regularPadding: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(smallSpacing)
    val posterWidth: Dp = 300.dp
    val posterHeight: Dp = 480.dp
    val posterAspectRatio: Float = 0.69f
}
