/*
 * Builds the pieces of one episode card. EpisodeCard resolves the thumbnail URL and title color,
 * then hands them to EpisodeItemContent. Its Content lays out the thumbnail and calls back into
 * EpisodeBadges, EpisodeProgress and EpisodePlayIcon, which are defined here. EpisodeBadges stacks
 * its badges in a column over the thumbnail. The progress bar and play icon are scoped extensions,
 * so they can only be called inside a Box or a Row.
 */
package com.lanlania.garlador.mobile.fragments.episodesList.screen

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import app.badge2.emptyStateIcon
import app.badge2.gradientText
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.garlador.model.media.enums.DubbedType
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.fragments.episodesList.model.EpisodePreviewUiModel
import progressbar.ProgressBar
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper

@Composable
fun EpisodeCard(
    modifier: Modifier = Modifier,
    model: EpisodePreviewUiModel,
    dimens: EpisodeItemDimen,
    onDownload: (EpisodePreviewUiModel) -> Unit,
    onClick: (EpisodePreviewUiModel) -> Unit,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean,
) {
    val imageUrl = rememberImageUrl(
        urlPath = model.episodeImageUrl,
        size = dimens.thumbnailSizePx,
    )
    // The current episode's title takes the theme's secondary text color, and every other title is
    // white.
    val titleColor: Color = if (model.isCurrentEpisode) {
        LocalColorScheme.current.secondaryTextColor
    } else ColorPalette.white
    // EpisodeItemContent is a plain class that is not remembered, so a new instance is built on
    // each recomposition and its Content call does the drawing.
    ContentWrapper {
        EpisodeItemContent(
            modifier = modifier,
            dimens = dimens,
            episode = model,
            onClick = onClick,
            imageUrl = imageUrl,
            isAccessible = shouldShowFreeBadge,
            titleColor = titleColor
        ).Content()
    }
}

@Composable
fun EpisodeBadges(
    modifier: Modifier,
    episode: EpisodePreviewUiModel,
    dimens: EpisodeItemDimen,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean,
    badgeTextStyle: TextStyle,
) {
    // Each badge has its own condition, so any combination of zero to four badges may show,
    // stacked top to bottom; the 8dp start padding insets them from the thumbnail's edge.
    Column(
        modifier = modifier.padding(start = 8.dp),
    ) {
        // The caller's predicate decides from the episode's access type whether this badge
        // appears.
        if (shouldShowFreeBadge(episode.contentPlayAbleAccessType)) {
            gradientText(
                padding = PaddingValues(
                    start = 8.dp,
                    top = 5.dp,
                    end = 8.dp,
                    bottom = 5.dp,
                ),
                textStyle = badgeTextStyle
            )
            // Every shown badge is followed by an 8dp spacer, including the last one, so a
            // non-empty column always ends with a gap.
            Spacer(modifier = Modifier.size(8.dp))
        }
        if (episode.isNewEpisode) {
            NewEpisodeBadge()
            Spacer(modifier = Modifier.size(8.dp))
        }
        if (episode.dubsType != DubbedType.None) {
            emptyStateIcon()
            Spacer(modifier = Modifier.size(8.dp))
        }
        if (episode.isLastEpisode) {
            LastEpisodeBadge()
            Spacer(modifier = Modifier.size(8.dp))
        }
    }
}


@Composable
fun BoxScope.EpisodeProgress(
    modifier: Modifier = Modifier,
    progress: Float,
    dimens: EpisodeItemDimen,
) {
    // Drawn as a full-width strip, smallSpacing tall, pinned to the bottom of the enclosing Box;
    // RoundedCornerShape(0) gives it square corners.
    ProgressBar(
        modifier = modifier
            .fillMaxWidth()
            .height(dimens.smallSpacing)
            .align(Alignment.BottomCenter),
        shape = RoundedCornerShape(0),
        progress = progress,
        backgroundThemeColor = LocalColorScheme.current.backgroundColor,
        progressColor = ColorPalette.scrim,
    )
}

@Composable
fun RowScope.EpisodePlayIcon(
    modifier: Modifier = Modifier,
    dimens: EpisodeItemDimen,
) {
    // Centered vertically within the Row and tinted white; the null contentDescription leaves it
    // out of accessibility announcements.
    Icon(
        modifier = modifier
            .align(Alignment.CenterVertically)
            .size(dimens.icoSize),
        painter = painterResource(R.drawable.ic_play),
        contentDescription = null,
        tint = Color.White
    )
}
