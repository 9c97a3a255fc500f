/*
 * Chooses grid spacing from the window size class. Compact windows get 16dp padding on both axes.
 * Other windows get 32dp horizontally and 24dp vertically, and item spacing is always 24dp.
 */
package com.lanlania.garlador.own_list_mo.common

import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow

class MediaGridDimens(
    private val windowSizeClass: com.microsoft.clarity.am.a
) {

    val horizontalPadding = if (isCompactWindow(windowSizeClass)) 16.dp else 32.dp
    val verticalPadding = if (isCompactWindow(windowSizeClass)) 16.dp else 24.dp
    val itemSpacing = 24.dp
    /**
     * Built only on first access, then reused.
     */
    val emptyListDimens by lazy {
        com.microsoft.clarity.ss.a(windowSizeClass)
    }
}
