/*
 * Draws one related-movie card: a fixed-size rounded image with an optional free badge over it,
 * and a bold title of up to two lines below it, where a tap anywhere calls onClick with the card's
 * model.
 */
package com.lanlania.garlador.mobile.fragments.relatedMovie.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.microsoft.clarity.yl.c
import com.microsoft.clarity.yl.m
import com.lanlania.garlador.common_app.compose.component.badge.FreeBadge
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.Rtl
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrlForIntSize
import com.lanlania.garlador.mobile.fragments.relatedMovie.RelatedMovieUiModel

@Composable
fun RelatedMovieItem(
    modifier: Modifier = Modifier,
    model: RelatedMovieUiModel,
    dimens: RelatedMovieDimens,
    badgeModifier: Modifier = Modifier,
    showFreeBadge: Boolean,
    onClick: (RelatedMovieUiModel) -> Unit,
) {
    // The URL is sized from dimens.sizeInPx, the pixel size, not the dp size used for layout.
    val imageUrl = rememberImageUrlForIntSize(model.imageUrl, dimens.sizeInPx)

    Rtl {
        // The column's width comes from dimens, so long titles wrap within the image's width
        // instead of widening the card.
        Column(
            modifier = modifier
                .width(dimens.size.width)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onClick(model) },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Clip comes before background so the dark gray fill follows the rounded corners; this
            // inner clickable handles taps on the image with the default ripple, while the outer
            // one handles the rest of the card with no indication.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(dimens.cornerSize))
                    .background(Color.DarkGray)
                    .size(dimens.size)
                    .clickable { onClick(model) },

                ) {
                AsyncImage(imageUrl, null, Modifier.fillMaxSize())
                // Box stacks children in order, so the badge drawn after the image sits on top of
                // it.
                if (showFreeBadge)
                    // The padding is appended to the caller's badgeModifier, placing the badge 8dp
                    // in from the start and top edges.
                    FreeBadge(
                        modifier = badgeModifier.padding(
                            start = startPadding,
                            top = topPadding
                        )
                    )
            }

            Spacer(modifier = Modifier.height(dimens.spacing))

            // Align Start overrides the column's centering for the title only.
            Text(
                text = model.title,
                modifier = Modifier
                    .align(Alignment.Start),
                color = c.a.B(),
                fontWeight = FontWeight.Bold,
                maxLines = 2,
                style = m.a.f()
            )
        }
    }


}

/**
 * Badge insets from the image's start and top edges.
 */
private val startPadding = 8.dp
private val topPadding = 8.dp
