/*
 * Holds the look of a history chip: shape, colours, text style, font size and overflow. Every
 * field has a default, so callers override only what differs.
 */
package com.lanlania.garlador.search_mo.ui.page.history

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.ui.compose.ColorPalette
import androidx.compose.foundation.shape.RoundedCornerShape
import app.ui.compose.ResourceTextStyles

/**
 * RoundedCornerShape(50) rounds each corner by 50 percent, which gives a pill with half-circle
 * ends. maxLines 1 with Ellipsis cuts a long term to one line ending in an ellipsis.
 */
data class HistoryChipConfig(
    val shape: Shape = RoundedCornerShape(50),
    val backgroundColor: Color = ColorPalette.slateBlue,
    val textColor: Color = ColorPalette.softRed,
    val textStyle: TextStyle = ResourceTextStyles.secondaryTextStyle,
    val fontSize: TextUnit = 12.sp,
    val maxLines: Int = 1,
    val textOverflow: TextOverflow = TextOverflow.Ellipsis
)
