/*
 * Computes two flags once from an AppWindowSizeClass: isCompactWidth from isCompactWindow and
 * isCompactHeight from isMediumWidth; they do not follow later size changes.
 */
package com.lanlania.garlador.mobile.home

import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.common_app.compose.utils.isMediumWidth

class WindowSizeFlags(
    appWindowSize: AppWindowSizeClass,
) {

    val isCompactWidth = appWindowSize.isCompactWindow()
    val isCompactHeight = appWindowSize.isMediumWidth()
}
