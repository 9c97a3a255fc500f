/*
 * Holds the styling values for a header: title text style and line limit, icon size, background
 * colour and two alpha limits.
 */
package com.lanlania.garlador.common_app.compose.component.topbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class HeaderStyle(
    val titleStyle: TextStyle,
    val iconSize: Dp,
    val titleMaxLines: Int,
    val backgroundColor: Color,
    val maxAlphaValue: Float,
    val maxToolbarAlphaOffset: Float,
)
