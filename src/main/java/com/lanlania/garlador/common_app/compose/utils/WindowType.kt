/*
 * Window size classes, each carrying an Int type; SmallTablet and LargeTablet share 4.
 */
package com.lanlania.garlador.common_app.compose.utils

enum class WindowType(val type: Int) {
    Compact(3),
    SmallTablet(4),
    MediumTablet(6),
    LargeTablet(4),
    XlargeTablet(5),
}
