/*
 * Renders a rounded badge whose background runs from amber to warm orange. It passes the
 * string_7f15025a text, black text colour, the label text style and a 14 dp radius to TextBadge,
 * with a replaceable default padding of 10 dp across and 6 dp down.
 */
package com.lanlania.garlador.common_app.compose.component.badge

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.R

@Composable
fun FreeBadge(
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(horizontal = 10.dp, vertical = 6.dp),
) {
    // With no offsets given, linearGradient runs from the top-left corner to the bottom-right of
    // the area it fills, so the colour change follows the badge's diagonal.
    TextBadge(
        modifier = modifier,
        brush = Brush.linearGradient(listOf(ColorPalette.dyAmber, ColorPalette.warmOrange)),
        text = stringResource(R.string.string_7f15025a),
        textColor = ColorPalette.black,
        textStyle = ResourceTextStyles.labelTextStyle(),
        padding = padding,
        cornerRadius = 14.dp
    )
}
