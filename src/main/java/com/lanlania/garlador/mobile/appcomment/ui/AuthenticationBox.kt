/*
 * Draws a rounded surface holding a centred caption (icon plus one line of text) above a row of
 * two equal-width buttons. The composable holds no state of its own. Each button click goes
 * straight to the matching caller-supplied callback, onRegisterClick or onLoginClick. The private
 * Caption is used only here, as the first child of the column.
 */
package com.lanlania.garlador.mobile.appcomment.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.theme.components.buttons.Button

/**
 * Used for the column's start and end padding and for the gap between the two buttons, so changing
 * it moves all three.
 */
private val spacing = 24.dp

/**
 * The caller places the box through modifier, which goes to the outer Surface, and must supply
 * both click handlers.
 */
@Composable
internal fun AuthenticationBox(
    modifier: Modifier = Modifier,
    onRegisterClick: () -> Unit,
    onLoginClick: () -> Unit,
) {
    val backgroundColor = com.microsoft.clarity.yl.b.a().g()
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(com.microsoft.clarity.sn.a.l()),
        color = backgroundColor
    ) {
        // fillMaxWidth spans the surface's width. The top padding reuses the corner-radius value,
        // and the bottom padding matches the spacer under the caption.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = spacing,
                    top = com.microsoft.clarity.sn.a.l(),
                    bottom = com.microsoft.clarity.sn.a.g(),
                    end = spacing
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Caption()
            Spacer(modifier = Modifier.height(com.microsoft.clarity.sn.a.g()))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // Both buttons share the same width
                val buttonModifier = Modifier.weight(1f)
                // The two buttons differ only in text, callback and type, and both use the shared
                // weighted modifier.
                Button(
                    text = stringResource(id = com.microsoft.clarity.kl.h.C3),
                    onClick = onRegisterClick,
                    contentPadding = PaddingValues(com.microsoft.clarity.sn.a.l()),
                    modifier = buttonModifier,
                    type = com.microsoft.clarity.zl.c.h()
                )
                // The weights share only the width left after this fixed gap. For example, a 300dp
                // row gives each button (300 − 24) / 2 = 138dp.
                Spacer(modifier = Modifier.width(spacing))
                Button(
                    text = stringResource(id = com.microsoft.clarity.kl.h.f2),
                    onClick = onLoginClick,
                    contentPadding = PaddingValues(com.microsoft.clarity.sn.a.l()),
                    modifier = buttonModifier,
                    type = com.microsoft.clarity.zl.c.d()
                )
            }
        }
    }
}

/**
 * The row has no width modifier, so it wraps its content and the parent column's
 * CenterHorizontally centres it as one block.
 */
@Composable
private fun Caption() {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = com.microsoft.clarity.kl.c.V),
            contentDescription = stringResource(id = com.microsoft.clarity.pn.a.b),
            tint = com.microsoft.clarity.yl.c.r()
        )
        Spacer(modifier = Modifier.width(com.microsoft.clarity.sn.a.l()))
        Text(
            text = stringResource(id = com.microsoft.clarity.kl.h.g0),
            style = com.microsoft.clarity.yl.m.f(),
            color = com.microsoft.clarity.yl.b.a().t()
        )
    }
}
