/*
 * Wraps one WindowType for screen width, and equality compares that value.
 */
package com.lanlania.garlador.common_app.compose.utils

data class GridInfo(
    val screenWidthInfo: WindowType,
)
