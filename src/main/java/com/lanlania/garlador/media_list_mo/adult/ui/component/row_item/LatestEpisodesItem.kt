/*
 * Draws one tappable card for a latest-episodes row. The card shows an image loaded from a resized
 * URL, the series name on up to two lines and the episode name on one line, with a free badge over
 * the top-start corner when isFree is true. The column and the image share one interaction source,
 * and both call onMediaClicked, so tapping anywhere fires the callback but only the image shows a
 * ripple. Text colours depend on v.isLight.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row_item

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.microsoft.clarity.e1.v
import com.microsoft.clarity.fn.a
import com.microsoft.clarity.yl.c
import com.microsoft.clarity.yl.d
import com.microsoft.clarity.yl.m
import com.lanlania.garlador.common_app.compose.component.badge.FreeBadge
import com.lanlania.garlador.common_app.compose.theme.isLight
import com.lanlania.garlador.common_app.compose.utils.asyncImage
import com.lanlania.garlador.common_app.compose.utils.painterPlaceholder
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrlForIntSize

/**
 * Offsets of the free badge from the card's corner; the Box sets no alignment, so the badge starts
 * at top-start.
 */
private val startPadding = 8.dp
private val topPadding = 8.dp

@Composable
fun LatestEpisodesItem(
    modifier: Modifier = Modifier,
    badgeModifier: Modifier = Modifier,
    dimens: a,
    imageUrl: String,
    seriesName: String,
    episodeName: String,
    isFree: Boolean,
    onMediaClicked: () -> Unit
) {
    // Remembered so the same source survives recomposition; both clickables use it, so their press
    // states are linked.
    val interactionSource = remember { MutableInteractionSource() }

    // The loaded URL is derived from imageUrl and the integer width dimens.D(), so the raw
    // imageUrl is never requested directly.
    val imageUrlRandom: String = rememberImageUrlForIntSize(
        url = imageUrl,
        width = dimens.D()
    )
    Box {
        // Passing indication = null means taps on the text area show no feedback; only the image
        // below draws a ripple.
        Column(
            modifier = modifier
                .width(dimens.C().width)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onMediaClicked
                )
        ) {
            // FillBounds stretches the image to the dimens.C() size, ignoring its aspect ratio,
            // and the clip applies the dimens.n() shape before the ripple is drawn.
            asyncImage(
                imageUrlRandom,
                null,
                Modifier
                    .size(dimens.C())
                    .clip(dimens.n())
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(),
                        onClick = onMediaClicked
                    ),
                painterPlaceholder(),
                contentScale = ContentScale.FillBounds
            )
            Spacer(modifier = Modifier.height(d.t()))
            LatestEpisodeText(
                text = seriesName,
                color = if (v.isLight) c.a() else c.B(),
                maxLines = 2
            )
            LatestEpisodeText(
                text = episodeName,
                color = if (v.isLight) c.a() else c.k()
            )
        }

        // Drawn over the top-start corner of the item
        if (isFree) {
            FreeBadge(
                modifier = badgeModifier
                    .padding(start = startPadding, top = topPadding)
            )
        }
    }
}

/**
 * Null text becomes an empty string, so the line keeps its space. Text past maxLines ends in an
 * ellipsis, and the m.h() style is copied with only its colour replaced.
 */
@Composable
private fun LatestEpisodeText(
    text: String?,
    color: Color,
    maxLines: Int = 1,
) {
    Text(
        modifier = Modifier
            .padding(horizontal = 2.dp),
        text = text ?: "",
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
        style = m.h().copy(
            color = color
        )
    )
}
