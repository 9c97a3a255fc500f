/*
 * Lays out a profile item's body as a centered column: a top margin, a row with the indicator, a
 * margin, the label, and a bottom margin. The row gains an action button only when onClick is
 * given, and enabled is passed only to the indicator.
 */
package com.lanlania.garlador.mobile.multiprofile.profileList.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.ui.compose.ResourceTextStyles
import app.util2.AnalyticsUtils

internal class ProfileListItemContent constructor(
 private val modifier: Modifier,
private val text: String,
private val textColor: Color,
private val onClick: ( () -> Unit)?,
private val enabled: Boolean
) {
    @Composable
    operator fun invoke() {
        Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(modifier = Modifier.height(AnalyticsUtils.getDimension( R.dimen.threeSlotMargin)))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            // With a button, the weighted spacer (fill = true) takes all leftover width and pushes
            // the indicator to the row's end. Without one, Arrangement.Center centers the
            // indicator on its own.
            if (onClick != null) {
                ProfileItemActionButton(onClick)
                Spacer(modifier = Modifier.weight(1f, true))
            }
            ProfileItemIndicator(enabled)
           }
            Spacer(modifier = Modifier.height( AnalyticsUtils.getDimension( R.dimen.sixSlotMargin)))
            // The label sets no maxLines, so a long name wraps onto more lines and makes the item
            // taller.
            Text(modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                text = text,
                color = textColor,
                fontWeight = FontWeight.j,
                textAlign = TextAlign.Center,
                style = ResourceTextStyles.subtitleTextStyle())
            Spacer(modifier = Modifier.height( AnalyticsUtils.getDimension( R.dimen.sixSlotMargin)))
        }
    }

}
