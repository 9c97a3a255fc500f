/*
 * Holds the text styles, shape and sizes of the rename modal, and every value has a default, so
 * callers override only what differs.
 */
package com.lanlania.garlador.own_list_mo.common.editplaylistname

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppFontFamily
import theme.AppShapes
import app.ui.compose.ColorPalette
import theme.TypographyPalette

class EditPlaylistNameStyle(
    val titleStyle: TextStyle = TypographyPalette.subtitle1.copy(
        color = ColorPalette.textPrimary,
        fontSize = 12.sp,
    ),
    val fieldStyle: TextStyle = TypographyPalette.subtitle1.copy(
        fontSize = 12.sp,
        fontFamily = AppFontFamily.medium,
        textAlign = TextAlign.Center,
    ),
    val shape: Shape = AppShapes.medium,

    val buttonHeight: Dp = 40.dp,
    val fieldHeight: Dp = buttonHeight,
    val contentPadding: PaddingValues = PaddingValues(start = 10.dp, top = 10.dp, end = 10.dp),
)
