/*
 * Draws the add-profile tile: a circular button holding a plus icon, a gap, then a centered
 * one-line label that is cut off with an ellipsis when too long. The column uses the caller's
 * modifier, so the caller sets the tile's width and the circle's size follows it.
 */
package com.lanlania.garlador.mobile.multiprofile.profileList.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.pages.StringResources
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import app.util2.AnalyticsUtils

@Composable
fun AddProfileButton(modifier: Modifier, onClick: () -> Unit) {
    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top
    ) {
        // Modifier order matters here. clip comes before background so the fill is circular, and
        // fillMaxWidth with aspectRatio makes a square as wide as the column, which clickable then
        // covers in full. wrapContentSize centers the icon, and fillMaxSize(0.45f) draws it at 45
        // percent of the circle, for example 36 dp inside an 80 dp tile.
        Icon(
            modifier = Modifier
                .clip(CircleShape)
                .background(ColorPalette.buttonBackground)
                .fillMaxWidth(1f)
                .aspectRatio(1f)
                .clickable(
                    onClick = onClick,
                )
                .wrapContentSize(Alignment.Center)
                .fillMaxSize(0.45f),
            painter = painterResource(R.drawable.ic_plus_circle_28),
            contentDescription = StringResources.getString(R.string.create_new_profile),
            tint = ColorPalette.white
        )
        Spacer(modifier = Modifier.height(AnalyticsUtils.getDimension(R.dimen.card_button_margin)))
        // Only the circle responds to taps, not the label. The label uses the same string resource
        // as the icon's content description.
        Text(
            modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
            text = StringResources.getString(R.string.create_new_profile),
            color = Color.d,
            fontWeight = FontWeight.j,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = ResourceTextStyles.bodyTextStyle()
        )
    }
}
