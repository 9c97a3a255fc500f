package com.lanlania.garlador.own_list_mo.common

import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.isMediumWidth

/** Sizes of the own-list tab row; tablets get a taller row. */
class TabDimens(windowSize: AppWindowSizeClass) {
    val height = if (windowSize.isMediumWidth()) 56.dp else 48.dp
    val indicatorHeight = 3.dp
    val bottomPadding = 8.dp
}
