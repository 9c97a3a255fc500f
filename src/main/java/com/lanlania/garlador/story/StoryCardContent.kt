/*
 * Lays out one guide card as a row: a 60dp icon, a 12dp gap, then a title above a description in a
 * column spaced 4dp apart. The caller's modifier goes on the row, which always fills the available
 * width.
 */
package com.lanlania.garlador.story

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles

@Composable
fun StoryCardContent(
    @DrawableRes drawableRes: Int,
    modifier: Modifier, title: String, description: String
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Color.Unspecified leaves the drawable's own colours untinted, and the null content
        // description marks the icon as decorative for accessibility services.
        Icon(
            painter = painterResource(drawableRes), contentDescription = null,
            modifier = Modifier.size(60.dp),
            tint = Color.Unspecified
        )
        Spacer(Modifier.width(12.dp))
        // Weight 1f gives the text column all the width left after the 72dp of icon and gap, so
        // long titles or descriptions wrap instead of widening the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = title,
                color = ColorPalette.white,
                style = ResourceTextStyles.primaryTextStyle.copy(fontSize = 16.sp)
            )
            Text(
                text = description,
                color = ColorPalette.softRed,
                style = ResourceTextStyles.primaryTextStyle.copy(fontSize = 14.sp)
            )
        }
    }
}
