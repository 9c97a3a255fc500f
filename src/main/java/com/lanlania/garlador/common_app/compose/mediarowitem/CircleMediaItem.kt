/*
 * Draws a tappable media entry: an image cropped to a circle, with an optional centered caption
 * below it. The column and the image both call onClick, and they share one interaction source.
 * Because of that, a press anywhere in the column shows the image's ripple, while the column draws
 * no indication of its own. When text is null or blank, the caption and its spacer are both left
 * out.
 */
package com.lanlania.garlador.common_app.compose.mediarowitem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.microsoft.clarity.yl.c
import com.microsoft.clarity.yl.m
import com.lanlania.garlador.common_app.compose.theme.isLight
import com.lanlania.garlador.common_app.compose.utils.asyncImage
import com.lanlania.garlador.common_app.compose.utils.painterPlaceholder

@Composable
fun CircleMediaItem(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    text: String?,
    onClick: () -> Unit
) {
    // Remembered so that the same source survives recomposition; both clickables below emit into
    // it.
    val interactionSource = remember { MutableInteractionSource() }

    Column(
        modifier = modifier
            .clickable(interactionSource, null, onClick = onClick),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // fillMaxWidth with aspectRatio(1f) makes the image a square as wide as the column, which
        // the circle clip then rounds. The inner clickable takes taps on the image, so one tap
        // fires onClick once.
        imageUrl.asyncImage(
            null,
            Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(CircleShape)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(),
                    onClick = onClick
                ),
            painterPlaceholder()
        )
        if (!text.isNullOrBlank()) {
            Spacer(modifier = Modifier.size(12.dp))
            // Two lines with an ellipsis cap the caption's height, and the colour is picked by
            // MaterialTheme.isLight.
            Text(
                modifier = Modifier.padding(horizontal = 2.dp),
                text = text,
                textAlign = TextAlign.Center,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = m.h().copy(color = if (MaterialTheme.isLight) c.a() else c.B())
            )
        }
    }
}
