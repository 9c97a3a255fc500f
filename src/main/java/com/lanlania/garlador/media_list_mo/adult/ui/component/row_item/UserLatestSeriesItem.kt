/*
 * Draws a fixed-size, clipped tile whose image fills it under an AppColors.imageOverlay tint. The
 * title and an optional latest line are stacked over the image, and a free badge is added when
 * isFree is true. The incoming URL is first resized through rememberImageUrlForIntSize to
 * dimens.imageSize. The whole tile is one clickable that calls onMediaClicked.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row_item

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.microsoft.clarity.dimens.MediaItemDimens
import com.microsoft.clarity.t3.g
import com.microsoft.clarity.t3.o
import com.lanlania.garlador.common_app.compose.theme.AppColors
import theme.AppTypography
import com.microsoft.clarity.y2.e
import com.lanlania.garlador.common_app.compose.common.colorOverlay
import com.lanlania.garlador.common_app.compose.component.badge.FreeBadge
import com.lanlania.garlador.common_app.compose.utils.asyncImage
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrlForIntSize

@Composable
fun UserLatestSeriesItem(
    modifier: Modifier = Modifier,
    badgeModifier: Modifier = Modifier,
    dimens: MediaItemDimens,
    imageUrl: String,
    title: String?,
    latestText: String?,
    isFree: Boolean,
    onMediaClicked: () -> Unit,
) {
    // This shadows the parameter, so the image below loads the URL adjusted for dimens.imageSize
    // rather than the raw one.
    val imageUrl = rememberImageUrlForIntSize(imageUrl, dimens.imageSize)
    // Clipping before clickable keeps the default ripple inside dimens.shape.
    Box(
        modifier = modifier
            .size(dimens.itemSize)
            .clip(dimens.shape)
            .clickable(onClick = onMediaClicked),
    ) {
        // The image is the Box's first child, so the text column and badge draw over it.
        asyncImage(
            url = imageUrl,
            null,
            modifier = Modifier
                .fillMaxSize()
                .colorOverlay(AppColors.imageOverlay, 1F),
            contentScale = e.a.b(),
        )
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.a(),
            horizontalAlignment = Alignment.Start,
        ) {
            // The title line is always composed, even when title is null, so its slot stays. The
            // latest line is skipped when it is null or blank.
            UserLatestText(title)
            if (!latestText.isNullOrBlank()) {
                UserLatestText(latestText)
            }
        }
        if (isFree) {
            FreeBadge(
                modifier = badgeModifier.padding(
                    start = badgeStartPadding,
                    top = badgeTopPadding,
                ),
            )
        }
    }
}

@Composable
private fun UserLatestText(text: String?) {
    // Null text becomes an empty string, and each line is limited to one line with 8dp start, end
    // and bottom padding.
    Text(
        modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
        text = text ?: "",
        overflow = o.a.b(),
        textAlign = g.b.f(),
        maxLines = 1,
        style = AppTypography.itemText.copy(
            color = AppColors.primaryText,
        ),
    )
}

/**
 * These are the same 8dp offsets MediaRowItem uses, so badges sit in the same corner on both
 * tiles.
 */
private val badgeStartPadding = 8.dp
private val badgeTopPadding = 8.dp
