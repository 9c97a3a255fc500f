/*
 * Shows a centered not-found state: an icon above a message, stacked in the middle of all
 * available space with horizontal padding. The MaterialTheme light check picks between c.l() and
 * c.m(). The icon and the text use these in opposite order, so each takes the color the other does
 * not.
 */
package com.lanlania.garlador.search_mo.ui.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.microsoft.clarity.yl.c
import com.microsoft.clarity.yl.d
import com.microsoft.clarity.yl.m
import com.lanlania.garlador.common_app.compose.theme.isLight

@Composable
fun NotFoundPage(
    modifier: Modifier = Modifier,
) {
    // Read once so that the icon and the text both follow the same theme decision within this
    // composition.
    val isLightMode = MaterialTheme.isLight()
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = d.d()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(com.microsoft.clarity.kl.c.B0),
            contentDescription = null,
            tint = if (isLightMode) c.l() else c.m(),
        )
        Spacer(
            modifier = Modifier.height(d.i())
        )
        // No width cap is set here, unlike the empty-state page, so the message can span the full
        // padded width.
        Text(
            text = stringResource(com.microsoft.clarity.kl.h.b4),
            color = if (isLightMode) c.m() else c.l(),
            textAlign = TextAlign.Center,
            style = m.e(),
        )
    }
}
