/*
 * Draws the login screen as a centered column holding a logo, a title and a login button, with an
 * optional top bar. Its padding, logo size, title style, button width and top bar visibility all
 * come from a LoginScreenStyle built from the current window size class. Clicks are not handled
 * here. The login button and the top bar menu hand them to the onLoginClick and onMenuClick
 * callbacks.
 */
package login.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import com.lanlania.garlador.common_app.compose.theme.components.buttons.infoButtonColors
import com.lanlania.garlador.common_app.R

import com.lanlania.garlador.common_app.compose.component.topbar.TopBar
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal

@Composable
internal fun LoginScreen(
    modifier: Modifier,
    style: LoginScreenStyle = run {
        // The default style reads the window size class from its composition local, so callers can
        // either pass a style or let one be built here.
        val windowSizeClass = WindowSizeClassLocal.current
        // Without keys, remember keeps the first style for as long as this call stays in the
        // composition, even if the size class read above changes later.
        remember { LoginScreenStyle(windowSizeClass) }
    },
    onLoginClick: () -> Unit,
    onMenuClick: () -> Unit
) {
    // The Box fills the space from the caller's modifier and aligns its children to the top
    // center, which puts the top bar at the top edge.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        // The column fills the box and centers its items on both axes, so the logo, title and
        // button stay mid-screen whatever the height.
        Column(
            modifier = Modifier.fillMaxSize().padding(style.contentPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The logo has a null content description, so accessibility services treat it as
            // decorative.
            Image(
                painter = painterResource(R.drawable.garlador_horizontal),
                contentDescription = null,
                modifier = Modifier.size(style.logoSize)
            )

            Spacer(modifier = Modifier.size(24.dp))

            // The title uses the scheme's disabled text color rather than a primary text color.
            Text(
                text = stringResource(R.string.garlador_login_label),
                color = LocalColorScheme.current.disabledTextColor,
                style = style.titleStyle
            )

            Spacer(modifier = Modifier.size(32.dp))

            // The style sets the button's width: full width on compact windows, 342 dp otherwise.
            ButtonWithIcons(
                modifier = style.buttonModifier,
                onClick = onLoginClick,
                colors = infoButtonColors(),
                textRes = R.string.play_login_button,
            )
        }
        // The top bar is laid over the content at the top of the box.
        if (style.showTopBar) {
            TopBar(
                modifier = Modifier.fillMaxWidth().height(60.dp),
                onMenuClicked = onMenuClick
            )
        }
    }
}
