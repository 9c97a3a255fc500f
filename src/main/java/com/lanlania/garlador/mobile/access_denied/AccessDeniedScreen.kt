/*
 * Draws a full-screen access-denied layout: a decorative icon near the top and a centered card
 * with a message and two buttons. The card's first button calls changeProfile and the second calls
 * back, and the screen holds no state. All colors are read from LocalApplicationColors at
 * composition time.
 */
package com.lanlania.garlador.mobile.access_denied

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlania.garlador.common_app.compose.theme.components.buttons.secondaryButtonColors
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.common_app.compose.theme.components.buttons.primaryButtonColors
import theme.AppTypography

@Composable
internal fun AccessDeniedScreen(
    changeProfile: () -> Unit,
    back: () -> Unit,
    modifier: Modifier = Modifier
) {
    Scaffold(modifier = modifier) {
        // The Scaffold's inner padding is applied before fillMaxSize and the background, so the
        // box only covers the area the Scaffold leaves for content.
        Box(
            modifier = Modifier
                .padding(it)
                .fillMaxSize()
                .background(LocalApplicationColors.current.backgroundColor)
        ) {
            // Box places its children one over another, so the icon is positioned only by its own
            // alignment and 86 dp top padding, independent of the card.
            Icon(
                painter = painterResource(2131231787),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 86.dp)
                    .align(Alignment.TopCenter)
            )
            // Centered card holding the message and the two actions
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .widthIn(max = 400.dp)
                    .padding(horizontal = 24.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(LocalApplicationColors.current.surfaceColor)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The card's modifier order sets its size: widthIn caps the width at 400 dp before
                // the 24 dp side padding, so the card is at most 352 dp wide (312 dp on a 360 dp
                // screen). Clip and background come after that padding, so the side margins stay
                // uncolored, and the last 16 dp padding is inside the card.
                Text(
                    text = stringResource(2132082726),
                    color = LocalApplicationColors.current.textColor,
                    textAlign = TextAlign.Center,
                    style = AppTypography.body.copy(fontSize = 14.sp)
                )
                // Primary colors mark changing profile as the main action, and fillMaxWidth makes
                // both buttons as wide as the card's content area.
                AppButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = changeProfile,
                    colors = primaryButtonColors(),
                    textRes = 2132082900
                )
                // Secondary colors set back apart from the primary action, and the Column's 16 dp
                // spacing separates it from the first button.
                AppButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = back,
                    colors = secondaryButtonColors(),
                    textRes = 2132082807
                )
            }
        }
    }
}
