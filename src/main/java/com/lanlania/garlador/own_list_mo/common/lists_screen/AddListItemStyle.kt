/*
 * Holds the fixed look of the empty-lists prompt, taking only the compact flag from the window
 * size class given at construction.
 */
package com.lanlania.garlador.own_list_mo.common.lists_screen

import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow

class AddListItemStyle(windowSizeClass: AppWindowSizeClass) {
    val isCompact = windowSizeClass.isCompactWindow

    /**
     * Plain numbers that AddListItem reads as dp; the button width applies only outside compact
     * windows.
     */
    val imageSize: Float = 160f

    val buttonWidth = 342f

    val textStyle = ResourceTextStyles.primaryTextStyle.copy(
        color = ColorPalette.white,
        fontSize = 14.sp,
        textAlign = TextAlign.Center
    )
}
