/*
 * Holds the text and icon styling that SelectableItemView applies to its label, spacer and check
 * icon.
 */
package app.ui.dialog2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

data class SelectableItemConfig(val textStyle: TextStyle, val textSize: TextUnit,
    val textColor: Color, val textMaxLines: Int,
    val itemSpacing: Dp, val iconSize: Dp, val iconTint: Color)
