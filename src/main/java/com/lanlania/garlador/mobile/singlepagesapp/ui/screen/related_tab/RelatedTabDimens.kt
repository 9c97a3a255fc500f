/*
 * Picks the related tab grid's gaps and padding from the window size class. Compact windows get
 * 16.dp for the side padding and the gaps between columns, and other windows get 24.dp.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.related_tab

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow

class RelatedTabDimens(windowSizeClass: AppWindowSizeClass) {

    val horizontalPadding = if (windowSizeClass.isCompactWindow()) 16.dp else 24.dp
    /**
     * The gap between rows stays 24.dp for every window size.
     */
    val verticalPadding = 24.dp
    /**
     * Top and bottom padding stay 32.dp, and only the sides follow the compact check.
     */
    val paddingValues = PaddingValues(
        start = if (windowSizeClass.isCompactWindow()) 16.dp else 24.dp,
        top = 32.dp,
        end = if (windowSizeClass.isCompactWindow()) 16.dp else 24.dp,
        bottom = 32.dp
    )
}
