/*
 * Holds layout values for the collection header and grids that depend only on whether the window
 * is compact. Most values are constants, and the compact flag is read once at construction. Only
 * the width modifier and the two grid arrangements change with that flag.
 */
package com.lanlania.garlador.mobile.collection_mo.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import app.ui.compose.ResourceTextStyles

class CollectionStyles2(windowSizeClass: AppWindowSizeClass) {
    private val isCompact = windowSizeClass.isCompactWindow()

    /**
     * Example: a compact window fills the full width, and any wider class fills 2 / 3f, about 0.67
     * of the width.
     */
    val sizeModifier: Modifier =
        if (isCompact) Modifier.fillMaxWidth()
        else Modifier.fillMaxWidth(2 / 3f)

    val headerSpacing: TextUnit = 20.sp
    val itemSpacing: Dp = 12.dp
    val smallSpacing: Dp = 8.dp
    val largeSpacing: Dp = 32.dp
    val bottomSpacing: Dp = 24.dp
    /**
     * The wide arrangement uses 16dp on compact windows and bottomSpacing (24dp) otherwise.
     */
    val gridSpacingWide: Arrangement.HorizontalOrVertical =
        Arrangement.spacedBy(if (isCompact) 16.dp else bottomSpacing)
    /**
     * This arrangement uses largeSpacing (32dp) on compact windows and 16dp on wider ones.
     */
    val gridSpacing: Arrangement.HorizontalOrVertical =
        Arrangement.spacedBy(if (!isCompact) 16.dp else largeSpacing)
    val cardHeight: Dp = 150.dp
    val gradientRatio: Float = 0.69f
    val buttonSize: Dp = 40.dp
    /**
     * The header's top padding matches the button size, 40dp.
     */
    val topPadding = buttonSize
    val titleTextStyle = ResourceTextStyles.baseStyle.copy(fontSize = 18.sp)

    private val itemSmallTextStyle = ResourceTextStyles.baseStyle.copy(fontSize = 12.sp, lineHeight = 20.sp)
    val maxWidth: Dp = 325.dp
}
