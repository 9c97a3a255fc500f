/*
 * Draws the header for a removal mode: a centered title, a 24dp gap, then a full-width row with a
 * remove action at one end and a cancel action at the other, all inside the Rtl block. The private
 * ActionItem builds each action as one clickable icon-and-label row. The checked flag gates the
 * remove action, deciding both whether a tap reaches onRemove and which tint it gets, while cancel
 * ignores it.
 */
package com.lanlania.garlador.own_list_mo.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.microsoft.clarity.kl.h
import com.microsoft.clarity.yl.b
import com.microsoft.clarity.yl.c
import com.microsoft.clarity.yl.m
import com.lanlania.garlador.common_app.compose.common.clickMe
import com.lanlania.garlador.common_app.compose.utils.Rtl

/**
 * Icon and label take the same tint, so the item recolors as one; the icon has no content
 * description and the label beside it carries the text.
 */
@Composable
private fun ActionItem(
    text: String,
    painter: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    tint: Color = c.B()
) {
    Row(
        modifier = modifier.clickMe { onClick.invoke() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painter,
            contentDescription = null,
            tint = tint,
            modifier = Modifier.size(32.dp)
        )
        Spacer(
            modifier = Modifier.width(8.dp)
        )
        Text(
            text = text,
            style = m.c(),
            color = tint,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
fun RemovingStateHeader(
    checked: Boolean,
    modifier: Modifier = Modifier,
    onRemove: () -> Unit,
    onCancel: () -> Unit
) {
    Rtl {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // align overrides the Column's Start alignment for this title only, so it stays
            // centered.
            Text(
                text = stringResource(h.g4),
                style = m.e(),
                color = b.a().t(),
                textAlign = TextAlign.Center,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
            Spacer(
                modifier = Modifier.height(24.dp)
            )
            // SpaceBetween with two children pushes remove to one edge and cancel to the other.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                ActionItem(
                    text = stringResource(h.F3),
                    painter = painterResource(com.microsoft.clarity.kl.c.e1),
                    onClick = { if (checked) onRemove() },
                    tint = if (checked) c.v() else c.m()
                )
                // No tint is passed, so cancel keeps ActionItem's default tint and fires whatever
                // checked is.
                ActionItem(
                    text = stringResource(h.I),
                    painter = painterResource(com.microsoft.clarity.kl.c.d1),
                    onClick = onCancel
                )
            }
        }
    }
}
