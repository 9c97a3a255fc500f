package com.lanlania.garlador.common_app.compose.utils

/**
 *  A data class for storing both the [AppWindowWidthSizeClass] and [AppWindowHeightSizeClass].
 */
data class AppWindowSizeClass(
    val widthSizeClass: AppWindowWidthSizeClass,
    val heightSizeClass: AppWindowHeightSizeClass,
)
