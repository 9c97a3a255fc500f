/*
 * Gives a header size from a width: the width stays the same, and the height is the width divided
 * by 0.8333333 when isExpanded, otherwise by 2.13. A width of 360 gives a height of 432 or about
 * 169.
 */
package com.lanlania.garlador.common_app.compose.component.topbar

import androidx.compose.ui.geometry.Size
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow

class TopBarDimens internal constructor(
    windowSizeClass: AppWindowSizeClass,
    private val width: Float,
) {
    private val landscapeRatio = 0.8f
    private val portraitRatio = 0.65f
    val isExpanded: Boolean = windowSizeClass.isCompactWindow()

    // Height follows a fixed aspect ratio that depends on the window size class.
    val size: Size
        get() = Size(
            width = width,
            height = width / if (isExpanded) 0.8333333f else 2.13f
        )

}
