package com.lanlania.garlador.common_app.compose.utils

/**
 * Dialogs open as bottom sheets on compact-width windows (phones in portrait) and as centred
 * dialogs on wider ones.
 */
fun prefersBottomSheet(windowSize: AppWindowSizeClass): Boolean = windowSize.widthSizeClass.isCompactWidth()
