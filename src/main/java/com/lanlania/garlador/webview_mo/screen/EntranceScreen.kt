package com.lanlania.garlador.webview_mo.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.theme.components.buttons.NButton
import com.lanlania.garlador.common_app.compose.utils.getLocalAppWindowSize
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.common_app.compose.utils.isExpandedWidth

/**
 * Entrance screen offering register, login and guest entry; it only calls back on tap and does no
 * navigation itself.
 */
@Composable
fun EntranceScreen(
    modifier: Modifier = Modifier,
    onRegisterRequired: () -> Unit,
    onLoginRequired: () -> Unit,
    onGuestRequired: () -> Unit
) {
    // One window-size reading drives both the background image choice and the column sizing below.
    val appWindowSize = getLocalAppWindowSize().current
    // The background image is swapped for expanded widths and cropped so it always spans the full
    // width.
    Image(
        painter = painterResource(
            id = if (isExpandedWidth(appWindowSize)) com.microsoft.clarity.kl.c.x1 else com.microsoft.clarity.kl.c.w1
        ),
        contentDescription = "",
        modifier = Modifier
            .fillMaxWidth(),
        contentScale = ContentScale.Crop
    )
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Compact windows take the whole screen; larger ones use a fixed-width column pushed down a bit
        Column(
            modifier = if (isCompactWindow(appWindowSize))
                modifier
                    .fillMaxSize()
            else
                modifier
                    .width(com.microsoft.clarity.hv.a.a.a())
                    .offset(y = 70.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Unspecified tint keeps the icon's own colours instead of the current content colour.
            Icon(
                modifier = Modifier,
                painter = painterResource(id = com.microsoft.clarity.kl.c.B1),
                contentDescription = stringResource(id = com.microsoft.clarity.kl.h.x),
                tint = Color.Unspecified
            )
            Spacer(modifier = modifier.height(16.dp))

            // Both buttons stretch to the column width, less 20dp on each side, so they line up.
            NButton(
                onClick = onRegisterRequired,
                style = com.microsoft.clarity.zl.c.a.a(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 20.dp,
                        end = 20.dp
                    )
            ) {
                Text(
                    text = stringResource(id = com.microsoft.clarity.kl.h.S6)
                )
            }
            Spacer(modifier = modifier.height(16.dp))

            NButton(
                onClick = onLoginRequired,
                style = com.microsoft.clarity.zl.c.a.d(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 20.dp,
                        end = 20.dp
                    )
            ) {
                Text(
                    text = stringResource(id = com.microsoft.clarity.kl.h.T6)
                )
            }

            Spacer(modifier = modifier.height(16.dp))

            // Guest entry is plain clickable text rather than a button.
            Text(
                modifier = modifier.clickable(onClick = onGuestRequired),
                text = stringResource(id = com.microsoft.clarity.kl.h.i5),
                color = com.microsoft.clarity.yl.c.a.j()
            )
        }

    }
}
