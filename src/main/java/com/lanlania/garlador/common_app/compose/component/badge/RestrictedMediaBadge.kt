/*
 * Shows a message as one Text on a background with 12dp rounded corners, with background and text
 * colours read once from c.a and the alignment converted from an Int.
 */
package com.lanlania.garlador.common_app.compose.component.badge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.microsoft.clarity.t3.g
import com.microsoft.clarity.yl.c
import com.microsoft.clarity.yl.m

@Composable
fun RestrictedMediaBadge(
    message: String,
    modifier: Modifier = Modifier,
    textAlign: Int = g.b.f()
) {
    val restrictedMediaBadge = c.a
    // Background comes before padding, so the 12dp padding sits inside the coloured shape rather
    // than outside it.
    Text(
        text = message,
        modifier = modifier
            .background(restrictedMediaBadge.y(), RoundedCornerShape(12.dp))
            .padding(12.dp),
        color = restrictedMediaBadge.B(),
        textAlign = g.h(textAlign),
        style = m.f()
    )
}
