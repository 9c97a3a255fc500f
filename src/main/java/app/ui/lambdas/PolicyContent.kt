/*
 * Shows a full-screen notice that covers the player when a profile policy applies. It has a
 * warning icon beside the title, the description below them, and one button. The caller supplies
 * the texts and the button's action. Everything sits centred in a 480 dp column on black.
 */
package app.ui.lambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.common_app.compose.theme.components.buttons.successButtonColors
import com.lanlania.garlador.mobile.R

/**
 * The profile-policy page over the player: an icon and [title], [description] under them and one
 * button, which calls [onConfirm].
 */
@Composable
fun PolicyContent(title: String, description: String, onConfirm: () -> Unit, modifier: Modifier?) {
    // A null modifier falls back to the empty Modifier. The black background comes before
    // fillMaxSize, so it covers the whole filled area.
    Box(
        modifier = (modifier ?: Modifier).background(ColorPalette.black, RectangleShape).fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Texts without a colour of their own take white from here.
        CompositionLocalProvider(LocalContentColor provides ColorPalette.white) {
            Column(modifier = Modifier.width(480.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
                    // The unspecified tint keeps the icon's own colours instead of the content
                    // colour. The icon has no content description.
                    Icon(painter = painterResource(R.drawable.ic_error_outline), contentDescription = null, tint = Color.Unspecified)
                    Text(text = title, style = ResourceTextStyles.titleTextStyle())
                }
                // 24 dp separate the title row from the description.
                Spacer(modifier = Modifier.height(24.dp))
                Text(text = description, style = ResourceTextStyles.bodyTextStyle())
                // 40 dp separate the description from the button.
                Spacer(modifier = Modifier.height(40.dp))
                // The button's label is always the return-to-previous-screen text; only its click
                // comes from the caller.
                ButtonWithIcons(
                    onClick = onConfirm,
                    colors = successButtonColors(),
                    padding = PaddingValues(horizontal = 30.dp, vertical = 6.dp),
                    textRes = R.string.return_to_previous_screen,
                )
            }
        }
    }
}
