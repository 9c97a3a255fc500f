/*
 * Draws a static, centred column with a tinted icon, a spacer and centre-aligned text, taking no
 * data and no callbacks. Unlike AuthenticationBox, it uses the androidx.compose.material Icon and
 * Text rather than material3.
 */
package com.lanlania.garlador.mobile.appcomment.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

@Suppress("LongMethod")
@Composable
internal fun CommentEmptyList(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon gets an explicit size instead of its intrinsic one, and the same tint as the
        // caption icon in AuthenticationBox.
        Icon(
            modifier = Modifier.size(com.microsoft.clarity.sn.a.h()),
            contentDescription = stringResource(id = com.microsoft.clarity.pn.a.h),
            painter = painterResource(id = com.microsoft.clarity.kl.c.U),
            tint = com.microsoft.clarity.yl.c.r(),
        )

        Spacer(modifier = Modifier.height(com.microsoft.clarity.sn.a.j()))

        // textAlign centres each wrapped line within the text's own width, while the column
        // centres the text block. The explicit 32.sp lineHeight overrides the style's own line
        // height.
        Text(
            text = stringResource(id = com.microsoft.clarity.kl.h.e0),
            color = com.microsoft.clarity.yl.b.a().t(),
            style = com.microsoft.clarity.yl.m.e(),
            textAlign = TextAlign.Center,
            lineHeight = 32.sp,
        )
    }
}
