/*
 * Builds an AppButton whose label is bold text, shown inside Rtl. A spacer and an icon follow the
 * text only when iconRes is not null. The title is a lambda and is called while the button content
 * is composed, so it is read at that point.
 */
package com.lanlania.garlador.mobile.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight

import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.common_app.compose.utils.Rtl

@Composable
fun WhiteIconButton(
    modifier: Modifier = Modifier,
    title: () -> String,
    @DrawableRes iconRes: Int?,
    onClick: () -> Unit
) {
    Rtl {
        // Background, shape, padding, spacing, icon size and text style all come from fixed calls
        // here, not from parameters. Callers can set only the modifier, title, icon and click
        // action.
        AppButton(
            modifier = modifier,
            background = com.microsoft.clarity.zl.c.i(),
            shape = com.microsoft.clarity.yr.b.c(),
            onClick = onClick,
            padding = com.microsoft.clarity.yr.b.a(),
            content = {
                Text(
                    text = title(),
                    fontWeight = FontWeight.Bold,
                    style = com.microsoft.clarity.yl.m.e(),
                )

                iconRes?.let {
                    // The spacer is added only together with the icon, so a button without an icon
                    // has no gap after its text.
                    Spacer(modifier = Modifier.width(com.microsoft.clarity.yr.b.d()))

                    Icon(
                        modifier = Modifier.size(com.microsoft.clarity.yr.b.b()),
                        painter = painterResource(id = it),
                        contentDescription = null
                    )
                }
            }
        )
    }
}
