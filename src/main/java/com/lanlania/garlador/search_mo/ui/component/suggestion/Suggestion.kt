/*
 * Renders one tappable search suggestion as a rounded row: an optional image followed by the
 * suggestion's text, both centered vertically. Tapping anywhere in the row hands the same
 * suggestion object back through onChoose.
 */
package com.lanlania.garlador.search_mo.ui.component.suggestion

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.Dp
import com.microsoft.clarity.yl.c
import com.microsoft.clarity.yl.d
import com.microsoft.clarity.yl.l
import com.microsoft.clarity.zt.a
import com.lanlania.garlador.common_app.compose.theme.isLight
import com.lanlania.garlador.common_app.compose.utils.AsyncImage

@Composable
internal fun Suggestion(
    modifier: Modifier,
    suggestion: a,
    onChoose: (item: a) -> Unit,
    maxWidth: Dp,
) {
    // clip comes before clickable so the press ripple is cut to the rounded shape, and padding
    // comes after it so the padded area still counts as touch target. The row's height is taken
    // from maxWidth as passed in.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(30))
            .clickable(onClick = { onChoose(suggestion) })
            .padding(horizontal = d.k())
            .height(maxWidth),
    ) {
        // The icon is optional
        suggestion.b()?.let {
            // Modulate multiplies the image's pixels by the tint, so the image keeps its shape and
            // alpha but takes the same theme color as the text.
            AsyncImage(
                model = it,
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(d.g()),
                colorFilter = ColorFilter.tint(
                    if (MaterialTheme.isLight()) c.p() else c.j(),
                    BlendMode.Modulate
                )
            )
        }
        // The spacer is placed even when no image is drawn, so the text starts offset by this
        // width either way.
        Spacer(modifier = Modifier.width(d.m()))
        Text(
            modifier = Modifier.align(Alignment.CenterVertically),
            text = suggestion.d(),
            color = if (MaterialTheme.isLight()) c.p() else c.j(),
            fontSize = l.c(),
        )
    }
}
