/*
 * Draws the top bar's back button as a white-tinted image button whose size and icon come from
 * resources, calling onBack when tapped.
 */
package app.topbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.size
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import app.ui.image.ImageButton
import app.ui.compose.ColorPalette

@Composable
internal fun BackButtonContent(onBack: () -> Unit) {
    val modifier = Modifier.size(dimensionResource(2131166654))
    val backPainter = painterResource(2131231234)

    // contentDescription gives accessibility services a spoken label for the icon-only button.
    ImageButton(painter = backPainter, tint = ColorPalette.white.value, modifier = modifier, onClick = onBack, contentDescription = "Back button")
}
