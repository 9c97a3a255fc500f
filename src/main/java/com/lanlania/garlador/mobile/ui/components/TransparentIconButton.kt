/*
 * Draws a flat button with no fill: a row holding a 24 dp white icon and then a 12 sp white
 * caption, wrapped in Rtl. Tapping anywhere in the row calls onClick. The row is at least 150 dp
 * wide and has 8 dp of padding, with 12 dp between the icon and the text.
 */
package com.lanlania.garlador.mobile.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlania.garlador.common_app.compose.utils.Rtl
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles

@Composable
fun TransparentIconButton(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    title: String,
    onClick: () -> Unit
) {
    Rtl {
        // clip comes first, so the press ripple follows the theme's small shape. widthIn is
        // applied before padding, so the 150 dp minimum already counts the 8 dp on each side. A
        // long title can still make the row wider than 150 dp, because only a minimum is set.
        Row(
            modifier = modifier
                .clip(AppTheme.shapes.small)
                .clickable(
                    onClick = onClick
                )
                .widthIn(min = TransparentIconButtonWidth)
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Icon(
                painter = painterResource(iconRes),
                modifier = Modifier.size(TransparentIconButtonSize),
                contentDescription = null,
                tint = ColorPalette.white
            )

            // fontSize overrides the size in the caption style, so the text stays 12 sp even if
            // that style changes.
            Text(
                text = title,
                color = ColorPalette.white,
                style = ResourceTextStyles.captionTextStyle(),
                fontSize = TransparentIconButtonTextSize
            )
        }
    }
}

/**
 * These are getters, so each read builds a new value. Callers can treat them as constants.
 */
private val TransparentIconButtonTextSize: TextUnit get() = 12.sp
private val TransparentIconButtonWidth: Dp get() = 150.dp
private val TransparentIconButtonSize: Dp get() = 24.dp
