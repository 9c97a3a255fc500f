package com.lanlania.garlador.search_mo.ui.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.microsoft.clarity.au.a
import com.microsoft.clarity.yl.c
import com.microsoft.clarity.yl.d
import com.microsoft.clarity.yl.m
import com.lanlania.garlador.common_app.compose.theme.isLight

@Composable
fun EmptyScreenPage(
    modifier: Modifier,
) {
    // Read once so the icon and text use the same theme; they take opposite colours of one pair.
    val isLightMode = MaterialTheme.isLight()
    // Filling the size and centring both axes places the icon and message in the middle of the
    // available space.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = d.d()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null description lets screen readers skip the icon, since the text carries the
        // message.
        Icon(
            painter = painterResource(com.microsoft.clarity.kl.c.T),
            contentDescription = null,
            tint = if (isLightMode) c.l() else c.m(),
        )
        Spacer(
            modifier = Modifier.height(d.i())
        )
        // Capping the width makes a long message wrap into centred lines.
        Text(
            modifier = Modifier.widthIn(max = a.a()),
            text = stringResource(com.microsoft.clarity.kl.h.W3),
            color = if (isLightMode) c.m() else c.l(),
            textAlign = TextAlign.Center,
            style = m.e(),
        )
    }
}
