/*
 * Draws the 24 dp back arrow in white and, when tinted is true, first fills the icon's box with
 * the dark overlay colour.
 */
package com.lanlania.garlador.common_app.compose.common

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.R

@Composable
fun BackButtonIcon(tinted: Boolean) {
    val tintedBehind = if (tinted) {
        val overlayColor = colorResource(id = R.color.colorDarkestOverlay)
        // The DrawBehindColor instance is remembered per overlay colour, so recomposition reuses
        // the same draw lambda until the colour resource changes.
        Modifier.drawBehind(
            remember(overlayColor) { DrawBehindColor(overlayColor) },
        )
    }
    else Modifier

    // The size comes before the overlay modifier in the chain, so the rectangle drawn behind
    // covers exactly the 24 dp box.
    Icon(
        painter = painterResource(id = R.drawable.ic_back),
        contentDescription = "back-button-icon",
        modifier = Modifier.size(24.dp).then(other = tintedBehind),
        tint = ColorPalette.white,
    )
}
