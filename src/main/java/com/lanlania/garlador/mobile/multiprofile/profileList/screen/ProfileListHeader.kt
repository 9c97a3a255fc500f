/*
 * Draws the header of a profile list: a top row with an optional text-and-icon button and a logo
 * icon, then a title line between spacers. ProfileListHeader arranges the parts inside the Ltr
 * wrapper and hands its own arguments down. It passes isAlternateIcon to AppLogo, which uses it to
 * pick the drawable. It passes onClick to MoreInfoButton, which is only added when that callback
 * is non-null.
 */
package com.lanlania.garlador.mobile.multiprofile.profileList.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.microsoft.clarity.e1.v
import com.microsoft.clarity.i2.w1
import com.microsoft.clarity.kl.c
import com.microsoft.clarity.kl.h
import com.microsoft.clarity.t3.g
import com.microsoft.clarity.yl.d
import com.microsoft.clarity.yl.m
import com.lanlania.garlador.common_app.compose.theme.isLight
import com.lanlania.garlador.common_app.compose.utils.Ltr

@Composable
fun AppLogo(modifier: Modifier, isAlternateIcon: Boolean) {
    Icon(
        painter = painterResource(
            id = if (isAlternateIcon) c.q
            else c.p
        ),
        contentDescription = stringResource(h.C2),
        modifier = modifier.wrapContentSize(),
        tint = w1.b.g()
    )
}

@Composable
fun MoreInfoButton(modifier: Modifier, onClick: () -> Unit) {
    // The tint is picked once from the light-theme check and shared by the label and the icon, so
    // both always match.
    val isLight = v.a.isLight()
    val tint = if (isLight)
        com.microsoft.clarity.yl.c.a.p()
    else
        com.microsoft.clarity.yl.c.a.B()
    TextButton(onClick = onClick, modifier = modifier) {
        Text(
            text = stringResource(h.y2), color = tint, fontWeight = FontWeight.a(), style = m.a.e()
        )
        Spacer(modifier = Modifier.width(d.a.m()))
        // The icon reuses the label's string resource as its content description.
        Icon(
            painter = painterResource(id = c.t0),
            contentDescription = stringResource(h.y2),
            tint = tint
        )
    }
}

/**
 * The title depends on editMode, which is read when composing, and the top row depends on whether
 * onClick is null.
 */
@Composable
fun ProfileListHeader(
    modifier: Modifier,
    isAlternateIcon: Boolean,
    editMode: () -> Boolean,
    onClick: (() -> Unit)?
) {
    val textColor = com.microsoft.clarity.yl.c.a.B()
    // This holds the resolved title text, not a resource id: one string when editMode returns
    // true, another when it returns false.
    val titleResourceId = if (editMode.invoke()) stringResource(id = h.U) else stringResource(id = h.T)
    Ltr {
        Column(
            modifier = modifier,
            horizontalAlignment = com.microsoft.clarity.b2.c.a.g(),
        ) {
            Spacer(modifier = Modifier.height(d.a.a()))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.b(),
                verticalAlignment = com.microsoft.clarity.b2.c.a.i(),
            ) {
                // With a callback, the weighted spacer takes all free width and pushes the logo to
                // the far end. With null, only the logo is in the row, placed by the row's
                // arrangement.
                if (onClick != null) {
                    MoreInfoButton(modifier = Modifier, onClick = onClick)
                    Spacer(modifier = Modifier.weight(1f))
                }
                AppLogo(modifier = Modifier, isAlternateIcon = isAlternateIcon)
            }
            Spacer(modifier = Modifier.height(d.a.c()))
            // The title is aligned separately from the row, within the column.
            Text(
                text = titleResourceId,
                modifier = Modifier.align(com.microsoft.clarity.b2.c.a.g()),
                color = textColor,
                fontWeight = FontWeight.a(),
                textAlign = g.b.a(),
                style = m.a.c()
            )
            Spacer(modifier = Modifier.height(d.a.c()))
        }
    }
}
