/*
 * Draws a media tile: a cropped, clipped image above a title that always takes two lines, with an
 * optional free badge layered over them in the same Box. Taps on the whole column and on the image
 * both call onMediaClicked. Both clickables share one interaction source, so pressing anywhere in
 * the column also drives the ripple on the image. The badge is the Box's last child, so it draws
 * above the image, inset 8dp from the start and top.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row_item

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import app.ui.compose.ColorPalette
import theme.AppTypography
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.common_app.compose.component.badge.FreeBadge
import com.lanlania.garlador.common_app.compose.theme.isLight
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.painterPlaceholder

@Composable
fun MediaRowItem(
    modifier: Modifier = Modifier,
    badgeModifier: Modifier = Modifier,
    imageModifier: Modifier,
    dimens: MediaListDimens,
    movieName: String,
    imageUrl: String?,
    isFree: Boolean,
    onMediaClicked: () -> Unit,
) {
    // Shared by the whole item and the image so both report the same press state
    val interactionSource = remember { MutableInteractionSource() }
    // The Box exists so the badge can overlap the column, since later Box children draw on top of
    // earlier ones.
    Box {
        // The indication is null here so the only visible ripple is the image's, confined to its
        // clipped shape.
        Column(
            modifier = modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onMediaClicked
            ),
        ) {
            // Clipping comes before clickable, so the ripple stays inside the dimens.mediumSpacer
            // shape, and ContentScale.Crop fills those bounds.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = imageModifier
                    .clip(dimens.mediumSpacer)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(),
                        onClick = onMediaClicked,
                    ),
                placeholder = painterPlaceholder(),
                contentScale = ContentScale.Crop,
            )
            Spacer(Modifier.height(6.dp))
            // With minLines and maxLines both 2, every title reserves the same height and tiles in
            // a row stay aligned. A longer title is cut off with an ellipsis.
            Text(
                text = movieName,
                modifier = Modifier.padding(horizontal = 2.dp),
                style = AppTypography.caption.copy(
                    color = if (MaterialTheme.isLight()) ColorPalette.black else ColorPalette.white,
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 2,
            )
        }
        // The badge is composed only for free media, so other tiles get no overlay at all.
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

private val badgeStartPadding = 8.dp
private val badgeTopPadding = 8.dp
