/*
 * Lays out a full-screen, centered error screen with an icon, a subtitle, two centered body
 * paragraphs and a single button, all taken from app resources and drawn in white text. The caller
 * supplies the only behavior, eventGoToHome, which is wired straight to the button's click, so the
 * composable holds no state of its own.
 */
package com.lanlania.garlador.mobile.fragments.error_fragments.logout

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.theme.components.buttons.successButtonColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.mobile.R
import app.ui.compose.ResourceTextStyles

@Composable
fun LogoutWarning(eventGoToHome: () -> Unit, modifier: Modifier = Modifier) {
    // Button colors and horizontal padding are set up before the layout and passed to
    // ButtonWithIcons at the end.
    val buttonColors = successButtonColors()
    val buttonPadding = PaddingValues(start = 30.dp, end = 30.dp)
    // fillMaxSize is added to the caller's modifier so the Box spans the screen and
    // Alignment.Center can center the column both ways.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon has a fixed size of 52 dp, and its content description comes from a string
            // resource rather than a literal.
            Image(
                modifier = Modifier.size(52.dp),
                painter = painterResource(id = R.drawable.no_internet),
                contentDescription = stringResource(id = R.string.image),
            )
            // The spacers set the vertical gaps at 30, 40, 24 and then 60 dp before the button.
            Spacer(modifier = Modifier.height(30.dp))
            Text(
                text = stringResource(id = R.string.too_many_requests),
                color = Color.White,
                style = ResourceTextStyles.subtitleTextStyle(),
            )
            Spacer(modifier = Modifier.height(40.dp))
            // Both body paragraphs use TextAlign.Center so that wrapped lines stay centered, while
            // the subtitle relies only on the column's horizontal centering.
            Text(
                text = stringResource(id = R.string.there_are_too_many_submit_attempts_on_your_account),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = ResourceTextStyles.bodyTextStyle(),
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(id = R.string.pleas_close_application_and_try_again_in_10_minutes),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = ResourceTextStyles.bodyTextStyle(),
            )
            Spacer(modifier = Modifier.height(60.dp))
            // The click is forwarded unchanged, so navigation is left entirely to whoever hosts
            // this composable.
            ButtonWithIcons(
                onClick = eventGoToHome,
                text = stringResource(id = R.string.go_to_home),
                textStyle = ResourceTextStyles.bodyTextStyle(),
                colors = buttonColors,
                padding = buttonPadding,
            )
        }
    }
}
