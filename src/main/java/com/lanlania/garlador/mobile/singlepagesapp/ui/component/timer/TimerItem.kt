/*
 * Draws one timer box: a centered column with a rounded, translucent background that holds a value
 * text above a unit label. The value has its own weight, font family and style, while the label
 * uses a different style.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.component.timer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.microsoft.clarity.yl.m

@Composable
internal fun TimerItem(
    modifier: Modifier = Modifier,
    time: String,
    unit: String
) {
    // The background comes before the caller's modifier, so a size and padding passed in, as
    // CountDownTimer does, set the box's full bounds while the padding only insets the texts
    // within the tinted area.
    Column(
        modifier = Modifier
            .background(
                color = com.microsoft.clarity.yl.c.B().copy(alpha = 0.2f),
                shape = RoundedCornerShape(12.dp)
            )
            .then(modifier),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = time,
            color = com.microsoft.clarity.yl.c.B(),
            fontWeight = FontWeight.a(),
            fontFamily = com.microsoft.clarity.yl.n.f(),
            style = m.e(),
        )
        Text(
            text = unit,
            color = com.microsoft.clarity.yl.c.B(),
            style = m.f(),
        )
    }
}
