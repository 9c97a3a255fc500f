package com.lanlania.garlador.media_list_mo.adult.ui.component.row_item

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.microsoft.clarity.dimens.MediaItemDimens
import com.microsoft.clarity.t3.o
import com.microsoft.clarity.theme.AppColors
import theme.AppTypography
import com.microsoft.clarity.y2.e
import com.lanlania.garlador.common_app.compose.component.badge.FreeBadge
import com.lanlania.garlador.common_app.compose.theme.isLight
import com.lanlania.garlador.common_app.compose.utils.asyncImage
import com.lanlania.garlador.common_app.compose.utils.painterPlaceholder

@Composable
fun MediaRowItem(
    modifier: Modifier = Modifier,
    badgeModifier: Modifier = Modifier,
    imageModifier: Modifier,
    dimens: MediaItemDimens,
    movieName: String,
    imageUrl: String?,
    isFree: Boolean,
    onMediaClicked: () -> Unit,
) {
    // Shared by the whole item and the image so both report the same press state
    val interactionSource = remember { MutableInteractionSource() }
    // The badge is declared after the Column, so it draws on top of the image, at the Box's
    // top-start corner.
    Box {
        // This has no indication of its own. Presses here still reach the image's ripple through
        // the shared interaction source.
        Column(
            modifier = modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onMediaClicked
            ),
        ) {
            // The clip comes before clickable, so the ripple stays inside dimens.shape instead of
            // filling the full rectangle.
            asyncImage(
                url = imageUrl,
                null,
                modifier = imageModifier
                    .clip(dimens.shape)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(),
                        onClick = onMediaClicked,
                    ),
                painterPlaceholder = painterPlaceholder(),
                contentScale = e.a.b(),
            )
            Spacer(Modifier.height(6.dp))
            // With minLines and maxLines both at 2, every title takes two lines, so items in a row
            // line up however long the name is.
            Text(
                text = movieName,
                modifier = Modifier.padding(horizontal = 2.dp),
                style = AppTypography.itemText.copy(
                    color = if (MaterialTheme.isLight()) AppColors.lightThemeText else AppColors.darkThemeText,
                ),
                overflow = o.a.b(),
                maxLines = 2,
                minLines = 2,
            )
        }
        // When isFree is false, nothing is drawn over the image.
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

/**
 * Both insets are 8dp, matching the badge offset used by UserLatestSeriesItem.
 */
private val badgeStartPadding = 8.dp
private val badgeTopPadding = 8.dp
