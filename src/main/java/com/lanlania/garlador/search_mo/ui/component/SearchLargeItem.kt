/*
 * Renders a clickable search result card in one of two layouts chosen by isWide. Both layouts
 * first turn the image size into pixels using the current density. They build a sized image
 * request only when the URL is not blank, then lay everything out in a rounded, surface-coloured
 * column. The wide layout stacks a square image, a bold one-line name and up to three description
 * lines. The other layout overlays a gradient and the name on a full-width 2.1:1 image, followed
 * by up to five description lines.
 */
package com.lanlania.garlador.search_mo.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.microsoft.clarity.yl.c
import com.microsoft.clarity.yl.d
import com.microsoft.clarity.yl.m
import com.lanlania.garlador.common_app.compose.utils.asyncImage
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl

/**
 * The caller's modifier comes first in the card's chain, so any size or padding it sets applies
 * outside the background and the click area.
 */
@Composable
fun SearchLargeItem(
    onClick: () -> Unit,
    imageUrl: String?,
    itemName: String,
    descriptionText: String,
    imageWidth: Dp = d.p(),
    imageHeight: Dp = d.r(),
    isWide: Boolean,
    modifier: Modifier
) {
    val density = LocalDensity.current
    // This is the pixel width for the image request; for example, a 100.dp imageWidth at density
    // 2.5 rounds to 250 px. Outside wide mode, imageWidth is ignored and d.s() is used instead.
    val width = if(isWide) density.run { imageWidth.roundToPx() } else density.run { d.s().roundToPx() }
    // In wide mode the image is square, so its requested height is the width as well
    val height = if(isWide) density.run { imageWidth.roundToPx() } else density.run { imageHeight.roundToPx() }
    val shape = RoundedCornerShape(d.i())
    // A null or blank URL gives a null request, so no sized request is remembered.
    val imageRequest = imageUrl?.takeIf { it.isNotBlank() }?.let {
        rememberImageUrl(
            url = it,
            width = width,
            height = height,
            useCenterCrop = true
        )
    }

    // Background and clip use the same shape ahead of clickable, which keeps the press indication
    // inside the rounded corners. Padding comes after clickable, so the padded margin still
    // responds to taps.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = MaterialTheme.colors.surface,
                shape = shape
            )
            .clip(shape)
            .clickable(onClick = onClick)
            .padding(horizontal = if (isWide) d.g() else 0.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (isWide) {
            Spacer(modifier = Modifier.height(d.g()))

            asyncImage(
                modifier = Modifier
                    .size(imageWidth)
                    .clip(shape),
                model = imageRequest ?: com.microsoft.clarity.kl.c.I1,
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )

            Spacer(modifier = Modifier.height(d.i()))

            Text(
                text = itemName,
                color = c.B(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = m.c().copy(fontWeight = FontWeight.Bold)
            )
        } else {
            // Box stacks its children on top of each other, so the gradient, spacer and name are
            // drawn over the image rather than below it.
            Box {
                asyncImage(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(shape)
                        .aspectRatio(2.1f),
                    model = imageRequest,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                )

                // Darkening gradient over the bottom part of the image
                Spacer(
                    modifier = Modifier
                        .clip(shape)
                        .matchParentSize()
                        .drawWithContent {
                            // The gradient covers a fixed 79.dp band at the bottom, fading from
                            // transparent to opaque. At density 3 that band is 237 px, so on a 400
                            // px tall image it runs from y 163 to y 400.
                            val gradientHeight = 79.dp.toPx()
                            drawRect(
                                brush = Brush.verticalGradient(
                                    colors = listOf(c.o().copy(alpha = 0f), c.o().copy(alpha = 1f)),
                                    startY = size.height - gradientHeight,
                                    endY = size.height
                                )
                            )
                        }
                )

                Spacer(modifier = Modifier.height(d.i()))

                Text(
                    text = itemName,
                    color = c.B(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = m.c().copy(fontWeight = FontWeight.Bold)
                )
            }
        }

        Spacer(modifier = Modifier.height(d.k()))

        // A blank description skips both the text and its trailing spacer, so the card ends right
        // after the fixed gap above.
        if (descriptionText.isNotBlank()) {
            Text(
                modifier = Modifier
                    .padding(horizontal = if (!isWide) d.u() else 0.dp),
                text = descriptionText,
                color = c.B(),
                textAlign = TextAlign.Start,
                style = m.e(),
                overflow = TextOverflow.Ellipsis,
                maxLines = if (isWide) 3 else 5
            )

            Spacer(modifier = Modifier.height(d.e()))
        }
    }
}
