/*
 * Renders a full-width tappable banner: a red-to-blue vertical gradient behind a centred row
 * holding the white logo, a spacer and the all-list title. The caller's modifier comes first in
 * the chain, so anything it sets applies outside the click handler, width, background and padding
 * added here.
 */
package com.lanlania.garlador.common_app.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.R

@Composable
fun Header(modifier: Modifier = Modifier, onClick: () -> Unit) {

    // clickable wraps fillMaxWidth, background and padding, so the whole padded, gradient-filled
    // row reacts to taps, not only its children.
    val rowModifier =
        modifier
            .clickable(onClick = { onClick() })
            .fillMaxWidth()

    // verticalGradient spreads the list from top to bottom, so softRed sits at the top edge and
    // paleBlue at the bottom.
    val colorGradient =
        Brush.verticalGradient(
            colors =
                listOf(
                    ColorPalette.softRed,
                    ColorPalette.paleBlue,
                ),
        )

    // The topBarHeight dimension is used as vertical padding, not as a height, so the bar is twice
    // that value plus the tallest child. For example, 16 dp padding around a 24 dp logo gives 56
    // dp, because the logo's 1.1 vertical scale changes only drawing, not layout.
    Row(
        modifier =
            rowModifier
                .background(brush = colorGradient)
                .padding(vertical = dimensionResource(id = R.dimen.topBarHeight)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        content = {
            Icon(
                painter = painterResource(id = R.drawable.img_logo),
                contentDescription =
                    stringResource(
                        id = R.string.description_logo,
                    ),
                modifier = Modifier.scale(scaleX = 1f, scaleY = 1.1f),
                tint = ColorPalette.white,
            )
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.standard_padding)))
            Text(
                text = stringResource(id = R.string.title_all_list),
                color = ColorPalette.white,
                style = ResourceTextStyles.primaryTextStyle,
            )
        },
    )
}
