/*
 * Draws the entry screen, which offers register, login and guest choices over a background image
 * that depends on window size. It holds no state. Each choice only calls back to the caller
 * through onRegisterRequired, onLoginRequired or onGuestRequired, so navigation is left to the
 * caller. The window size class, read from LocalAppWindowSizeClass, picks the background drawable
 * and decides whether the content column fills the screen or is held to a fixed 360dp width.
 */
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
import androidx.compose.material.Button
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.utils.LocalAppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.common_app.compose.utils.isExpandedWidth
import com.lanlania.garlador.mobile.R

@Composable
fun EntranceScreen(
    modifier: Modifier = Modifier,
    onRegisterRequired: () -> Unit,
    onLoginRequired: () -> Unit,
    onGuestRequired: () -> Unit
) {
    // Read once and used for both the background choice and the column layout, so the two always
    // follow the same window size.
    val appWindowSize = LocalAppWindowSizeClass.current
    // Expanded-width windows get the wide background and others get the standard one. Crop scales
    // the image to fill the width and trims whatever overflows.
    Image(
        painter = painterResource(
            id = if (appWindowSize.isExpandedWidth()) R.drawable.entrance_background_wide else R.drawable.entrance_background
        ),
        contentDescription = "",
        modifier = Modifier
            .fillMaxWidth(),
        contentScale = ContentScale.Crop
    )
    // Centres the column, so a 360dp column sits in the middle of a large window before its 70dp
    // offset shifts it down; offset moves where it is drawn without changing the space it takes in
    // the layout.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Compact windows take the whole screen; larger ones use a fixed-width column pushed down a bit
        Column(
            modifier = if (appWindowSize.isCompactWindow())
                modifier
                    .fillMaxSize()
            else
                modifier
                    .width(360.dp)
                    .offset(y = 70.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Color.Unspecified keeps the logo's own colours instead of tinting it with the
            // default content colour.
            Icon(
                modifier = Modifier,
                painter = painterResource(id = R.drawable.ic_logo),
                contentDescription = stringResource(id = R.string.app_name),
                tint = Color.Unspecified
            )
            Spacer(modifier = modifier.height(16.dp))

            // The callbacks are passed straight through without wrapping, so each tap calls the
            // caller's lambda directly.
            Button(
                onClick = onRegisterRequired,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 20.dp,
                        end = 20.dp
                    )
            ) {
                Text(
                    text = stringResource(id = R.string.register_button_title)
                )
            }
            Spacer(modifier = modifier.height(16.dp))

            Button(
                onClick = onLoginRequired,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 20.dp,
                        end = 20.dp
                    )
            ) {
                Text(
                    text = stringResource(id = R.string.login_button_title)
                )
            }

            Spacer(modifier = modifier.height(16.dp))

            // The guest choice is clickable text rather than a button, so it looks secondary;
            // blueGray comes from the app's ColorPalette.
            Text(
                modifier = modifier.clickable(onClick = onGuestRequired),
                text = stringResource(id = R.string.skip),
                color = ColorPalette.blueGray
            )
        }

    }
}
