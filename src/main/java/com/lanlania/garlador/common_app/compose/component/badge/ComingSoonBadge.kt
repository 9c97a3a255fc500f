/*
 * Shows the "coming soon" text on a rounded grey badge. All drawing is handed to TextBadge, with
 * black text, the label text style and a 14 dp corner radius. The default padding is 9 dp across
 * and 6 dp down, and callers can replace it.
 */
package com.lanlania.garlador.common_app.compose.component.badge

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.R

@Composable
fun ComingSoonBadge(
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(horizontal = 9.dp, vertical = 6.dp),
) {
    // The single colour is wrapped in SolidColor because TextBadge takes a Brush, the same
    // parameter that gradient badges such as FreeBadge fill.
    TextBadge(
        modifier = modifier,
        // Gradient stops not known: the colour of the view twin's bg_coming_soon_badge (#827884).
        brush = SolidColor(Color(0xFF827884)),
        text = stringResource(R.string.coming_soon),
        textColor = ColorPalette.black,
        textStyle = ResourceTextStyles.labelTextStyle(),
        padding = padding,
        cornerRadius = 14.dp
    )
}
