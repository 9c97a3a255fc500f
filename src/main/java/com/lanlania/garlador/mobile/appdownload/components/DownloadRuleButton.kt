/*
 * Draws a full-width button with an icon followed by a label, passing taps straight to the
 * caller's onClick, plus a preview of it. The button is wrapped in UtilsProvider. The preview
 * wraps it in AppTheme so it renders with the app theme in the IDE.
 */
package com.lanlania.garlador.mobile.appdownload.components

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.a
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview

import com.microsoft.clarity.tn.d
import com.microsoft.clarity.tn.g
import com.microsoft.clarity.yl.m
import com.microsoft.clarity.zl.c
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.common_app.compose.utils.UtilsProvider

@Composable
fun DownloadRuleButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    UtilsProvider {
        AppButton(
            onClick = onClick,
            modifier = with(receiver = modifier) {
                // Inside with, fillMaxWidth is called on the caller's modifier, so the caller's
                // own modifiers come first in the chain and the full width and intrinsic-size
                // calls are appended after them.
                fillMaxWidth()
                    .a(IntrinsicSize.Min)

            },
            colors = c.d()
        ) {
            // Icon and text get the same alignment value, so both line up on one cross-axis
            // position inside the button.
            Icon(
                painter = painterResource(d.a),
                contentDescription = null,
                modifier = Modifier.align(Alignment.i())
            )
            // A Spacer sized only through padding puts a fixed gap between the icon and the label.
            Spacer(modifier = Modifier.padding(com.microsoft.clarity.un.a.a()))
            Text(
                text = stringResource(g.i),
                modifier = Modifier.align(Alignment.i()),
                fontWeight = FontWeight.a(),
                    style = m.e(),
            )
        }
    }
}

/**
 * The preview passes a no-op onClick, so tapping it does nothing, and the button already fills the
 * width itself.
 */
@Composable
@Preview
private fun DownloadRuleButtonPreview() {
    AppTheme {
        DownloadRuleButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = {}
        )
    }
}
