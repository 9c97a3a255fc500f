/*
 * Derives layout values for a list screen from a window size class. It exposes compact and
 * medium-width flags, fixed spacing, padding that grows on wider windows, a 5:3 aspect ratio and a
 * grid column count for each width class.
 */
package com.lanlania.garlador.own_list_mo.common.lists_screen

import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.AppWindowWidthSizeClass
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.common_app.compose.utils.isMediumWidthWindow

class MyListScreenSizing(
    windowSizeClass: AppWindowSizeClass
) {
    val isCompactScreen: Boolean = windowSizeClass.isCompactWindow
    val isLargeScreen: Boolean =  windowSizeClass.isMediumWidthWindow
    val verticalSpacing = 20f
    val horizontalSpacing = 24f
    /**
     * Padding is 64 when isLargeScreen holds (that is, when isMediumWidthWindow is true),
     * otherwise 32; these are plain floats, not dp.
     */
    val gridPadding = if (isLargeScreen) 64f else 32f
    val aspectRatio = 5f / 3f

    /**
     * The when has no else branch, so it must cover every width class; a new class would need its
     * own column count before this compiles.
     */
    val columnCount = when (windowSizeClass.widthSizeClass) {
        AppWindowWidthSizeClass.Compact -> 1
        AppWindowWidthSizeClass.Medium -> 2
        AppWindowWidthSizeClass.Expanded -> 3
    }

}
