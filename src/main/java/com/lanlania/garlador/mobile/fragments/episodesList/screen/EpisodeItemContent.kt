/*
 * Lays out one episode card as a clickable column: a thumbnail box with badges and an optional
 * progress bar over it, a title row with an optional play icon, and a short description below. All
 * inputs arrive through the constructor, so Content only reads them and reports taps by passing
 * the held episode to onClick.
 */
package com.lanlania.garlador.mobile.fragments.episodesList.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.fragments.episodesList.model.EpisodePreviewUiModel
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import app.ui.compose.ResourceTextStyles

/**
 * isAccessible is passed on to EpisodeBadges as its shouldShowFreeBadge predicate, and imageUrl
 * may be null.
 */
class EpisodeItemContent(
    private val modifier: Modifier,
    private val dimens: EpisodeItemDimen,
    private val episode: EpisodePreviewUiModel,
    private val onClick: (EpisodePreviewUiModel) -> Unit,
    private val imageUrl: String?,
    private val isAccessible: (ContentPlayAbleAccessType) -> Boolean,
    private val titleColor: Color,
) {
    @Composable
    fun Content() {
        // Modifier order matters here. Clipping before clickable keeps the ripple inside the
        // shape, and padding after clickable keeps the padded margin inside the touch area.
        Column(
            modifier = modifier
                .clip(dimens.shape)
                .width(dimens.itemWidth)
                .clickable { onClick.invoke(episode) }
                .padding(dimens.smallSpacing),
            verticalArrangement = Arrangement.spacedBy(dimens.spacerSize),
            horizontalAlignment = Alignment.Start,
        ) {
            // ── Thumbnail + Badges + Progress ──────────────────────────────────────
            Box(
                modifier = Modifier.clip(dimens.shape),
                contentAlignment = Alignment.TopStart
            ) {
                // Box children draw in order, so the image is the bottom layer; the disabled color
                // is painted behind it and shows wherever the image does not cover.
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .clip(dimens.shape)
                        .size(dimens.thumbnailSize)
                        .background(color = LocalColorScheme.current.disabledColor),
                )

                // Badges sit at the bottom-left corner over the image; compact windows get the
                // label text style for them and all other windows the caption style.
                EpisodeBadges(
                    modifier = Modifier.align(Alignment.BottomStart),
                    episode = episode,
                    dimens = dimens,
                    shouldShowFreeBadge = isAccessible,
                    badgeTextStyle =
                        if (dimens.windowSizeClass.isCompactWindow) {
                            ResourceTextStyles.labelTextStyle()
                        } else ResourceTextStyles.captionTextStyle(),
                )

                // Copied to a local so the null check smart-casts it. With no progress no bar is
                // drawn; otherwise it is converted to Float and drawn last, on top of the image
                // and badges.
                val progress = episode.progress
                if (progress != null) {
                    EpisodeProgress(
                        progress = progress.toFloat(),
                        dimens = dimens,
                    )
                }
            }
            // ── Title Row ───────────────────────────────────────────────────────────
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // A weight with fill = false lets the title shrink to leave room for the spacer
                // and icon but not grow. The icon therefore sits right after a short title instead
                // of at the row's end, and a long title wraps to two lines and then ellipsizes.
                Text(
                    modifier = Modifier.weight(1f, fill = false),
                    text = episode.title,
                    color = titleColor,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = ResourceTextStyles.bodyTextStyle(),
                )
                Spacer(modifier = Modifier.width(dimensionResource(R.dimen.space_2)))
                if (episode.seenIndicatorVisibility)
                    EpisodePlayIcon(dimens = dimens)
            }

            // The description is capped at six lines and ellipsized beyond that.
            Text(
                text = episode.episodeShortDescription,
                color = LocalColorScheme.current.secondaryColor,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 6,
                style = ResourceTextStyles.captionTextStyle(),
            )
        }
    }
}
