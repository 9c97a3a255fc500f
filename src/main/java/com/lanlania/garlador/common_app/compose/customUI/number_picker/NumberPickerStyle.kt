/*
 * Colours, text style and sizes for the number picker, as an immutable data class.
 * unselectedTextColor defaults to whichever selectedTextColor is passed, at 50% alpha, because a
 * default may read an earlier parameter; pass it explicitly to break that link.
 */
package com.lanlania.garlador.common_app.compose.customUI.number_picker

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.compose.ResourceTextStyles

@Immutable
data class NumberPickerStyle(
    val backgroundColor: Color =  Color(0xFF292C2F),
    val textStyle: TextStyle = ResourceTextStyles.secondaryTextStyle.copy(
        fontSize = 24.sp
    ),
    val selectedTextColor: Color = Color.Unspecified,
    val unselectedTextColor: Color = selectedTextColor.copy(alpha = 0.5f),
    val indicatorColor: Color = Color.Unspecified,
    val indicatorStrokeWidth: Dp = 1.5.dp,
    val cornerRadius: Dp = 20.dp
)
