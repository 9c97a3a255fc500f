/*
 * Draws one episode card. The top area plays the episode on click and holds, from back to front, a
 * right-aligned image, the title and info text with their badges, and an optional button that
 * toggles details. Below it come a watch progress bar and, when the episode is expanded, the
 * description, view count and reactions. All data comes from the Episode and the flags, and every
 * user action goes back to the caller through a callback with that episode. The only local state
 * is the measured height, which sizes the image, and the two reaction icon scales.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import badges.DubbedBadge
import badges.FreeBadge
import badges.NewBadge
import badges.SubtitleBadge
import com.lanlania.garlador.common.constant.DubbedType
import com.lanlania.garlador.common.model.ContentPlayAbleAccessType
import com.lanlania.garlador.common.repository.media.type.DownloadStatusType
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ReactionButton
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper
import com.lanlania.garlador.common_app.compose.utils.NetworkImage
import com.lanlania.garlador.common_app.compose.utils.buildImageUrl
import com.lanlania.garlador.common_app.compose.utils.placeholderPainter
import com.lanlania.garlador.mobile.singlepagesapp.ui.component.button.RoundIconButton
import com.lanlania.garlador.utils.extension.normalize
import descriptions.ContentDescriptions
import descriptions.DownloadDrawables
import episode.DownloadInfo
import episode.Episode
import episode.episodeInfoText
import icons.CommonDrawables
import kotlinx.coroutines.launch
import progressbar.WatchProgressBar
import resources.Drawables
import resources.ReactionStrings
import resources.Strings
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import theme.AppTypography
import com.lanlania.garlador.common_app.compose.theme.Colors
import theme.appFontFamily

/**
 * Shared by both reaction buttons so the like and dislike icons stay the same size.
 */
private val iconSize = 24.dp

/**
 * The caller owns the expanded, liked, disliked and download state: this function only reads them
 * from episode and reports clicks, so the card changes only after the caller supplies an updated
 * Episode.
 */
@Composable
fun EpisodeItem(
    episode: Episode,
    modifier: Modifier = Modifier,
    canReact: Boolean,
    hideReactions: Boolean,
    showDownload: Boolean,
    hideDescription: Boolean = false,
    canShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean,
    onShowDetailsClick: (Episode) -> Unit,
    onLikeEpisode: (Episode) -> Unit,
    onDislikeEpisode: (Episode) -> Unit,
    onPlayEpisode: (Episode) -> Unit,
    onDownloadEpisode: (Episode) -> Unit
) {
    val showDetailsButton = episode.hasDescription && episode.description.length > 0 && !hideDescription ||
        !episode.isComingSoon && (episode.hitCount > 0 || canReact && !hideReactions)

    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(EpisodeDimens.padding),
        color = Colors.surface,
        contentColor = Colors.content
    ) {
        Column {
            // Height in pixels. It starts at 0, so the image is skipped on the first pass. Once
            // the Box is positioned, setting this state recomposes the card with the real height.
            var itemHeight by remember { mutableIntStateOf(0) }
            // Clicks are disabled for coming-soon episodes. onGloballyPositioned runs after every
            // layout, so a change in the card's height also resizes and re-requests the image.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = EpisodeDimens.itemMinHeight)
                    .clickable(enabled = !episode.isComingSoon) { onPlayEpisode(episode) }
                    .onGloballyPositioned { coordinates -> itemHeight = coordinates.size.height }
            ) {
                // The image is sized to the measured height of the item, so it waits for the first measurement.
                if (itemHeight > 0) {
                    // It is composed before the text Column, so it is drawn underneath it at the
                    // right edge. The height is passed as a lambda so the image composable and its
                    // layout block read the latest measured value.
                    EpisodeAsyncImage(Modifier.align(Alignment.TopEnd), episode.imageUrl) { itemHeight }
                }
                Column {
                    // This must match the width computed in EpisodeAsyncImage, so that the text
                    // reserves exactly the image's width.
                    val imageWidthPx = with(LocalDensity.current) { EpisodeDimens.imageWidth.roundToPx() }
                    // The layout step runs before padding, so padding lies inside the narrowed
                    // width. For example, with 1080 px available and a 300 px image, the text is
                    // measured within 780 px. Bottom padding is the smaller spacing because the
                    // badge row follows directly.
                    Column(
                        modifier = Modifier
                            .layout(MeasureWidthLayout(imageWidthPx))
                            .padding(
                                start = EpisodeDimens.padding,
                                top = EpisodeDimens.padding,
                                end = EpisodeDimens.padding,
                                bottom = EpisodeDimens.spacing
                            ),
                        verticalArrangement = Arrangement.spacedBy(EpisodeDimens.spacing)
                    ) {
                        ContentWrapper {
                            Row {
                                // The watched marker shows only for completed episodes. An
                                // Unspecified tint keeps the drawable's own colors.
                                if (episode.watchStatus.isCompleted) {
                                    Icon(
                                        painter = painterResource(id = Drawables.watched),
                                        contentDescription = null,
                                        modifier = Modifier.align(Alignment.Top),
                                        tint = Color.Unspecified
                                    )
                                    Spacer(modifier = Modifier.width(4.dp))
                                }
                                // Ellipsis comes from EpisodeContentText, so titles longer than
                                // two lines are cut with an ellipsis.
                                EpisodeContentText(
                                    text = episode.title.normalize(),
                                    modifier = Modifier.heightIn(min = EpisodeDimens.titleMinHeight),
                                    maxLines = 2,
                                    color = AppTheme.colors.textSecondary
                                )
                            }
                        }
                        EpisodeContentText(text = episodeInfoText(episode))
                    }
                    // Badge row. Unlike the text column above, it is not narrowed by the image
                    // width.
                    Row(
                        modifier = Modifier.padding(start = EpisodeDimens.padding, bottom = EpisodeDimens.padding),
                        horizontalArrangement = Arrangement.spacedBy(EpisodeDimens.spacing),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The button is hidden for coming-soon episodes. When the episode is not
                        // downloadable, it is still shown but disabled and at half opacity.
                        if (showDownload && !episode.isComingSoon) {
                            EpisodeDownloadButton(
                                downloadInfo = episode.downloadInfo,
                                modifier = Modifier.alpha(if (episode.isDownloadable) 1f else 0.5f),
                                onClick = { onDownloadEpisode(episode) },
                                enabled = episode.isDownloadable
                            )
                        }
                        if (canShowFreeBadge(episode.accessType)) {
                            FreeBadge(style = AppTypography.label)
                        }
                        // At most one of these two badges shows, and coming soon takes precedence
                        // over new.
                        if (episode.isComingSoon) {
                            ComingSoonBadge()
                        } else if (episode.isNew) {
                            NewBadge()
                        }
                        if (episode.dubbedType != DubbedType.None) {
                            DubbedBadge()
                        }
                        if (episode.hasSubtitle) {
                            SubtitleBadge()
                        }
                    }
                }
                // It is declared last in the Box, so it is drawn on top of the image at the
                // bottom-end corner.
                if (showDetailsButton) {
                    ShowDetailsButton(
                        expanded = episode.isExpanded,
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(EpisodeDimens.padding)
                    ) { onShowDetailsClick(episode) }
                }
            }
            // When this bar is shown it also acts as the separator for the expanded section, which
            // is why the divider below appears only without it.
            if (episode.hasWatchProgress()) {
                WatchProgressBar(watchProgress(episode), Modifier.fillMaxWidth())
            }
            if (episode.isExpanded) {
                if (!episode.hasWatchProgress()) {
                    HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = Colors.divider)
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = EpisodeDimens.expandedHorizontalPadding,
                            vertical = EpisodeDimens.padding
                        )
                ) {
                    // Same description test as the first half of showDetailsButton.
                    if (episode.hasDescription && episode.description.length > 0 && !hideDescription) {
                        EpisodeContentText(text = episode.description, maxLines = 6)
                        Spacer(modifier = Modifier.height(EpisodeDimens.spacing))
                    }
                    // View count is aligned to the start and reactions to the end of one
                    // full-width Box, so either can appear alone.
                    if (!episode.isComingSoon) {
                        Box(modifier = Modifier.fillMaxWidth()) {
                            if (episode.hitCount > 0) {
                                Hit(episode.hitCount, Modifier.align(Alignment.CenterStart))
                            }
                            if (canReact && !hideReactions) {
                                Row(modifier = Modifier.align(Alignment.CenterEnd)) {
                                    // These are remembered inside the expanded section, so they
                                    // reset to 1 whenever the section leaves composition on
                                    // collapse.
                                    var likeScale by remember { mutableFloatStateOf(1f) }
                                    var dislikeScale by remember { mutableFloatStateOf(1f) }
                                    // Coroutines started here are cancelled when this row leaves
                                    // composition, for example mid-animation on collapse.
                                    val scope = rememberCoroutineScope()
                                    ReactionButton(
                                        Modifier,
                                        episode.isLiked,
                                        ReactionStrings.like,
                                        ReactionStrings.liked,
                                        Drawables.like,
                                        Drawables.liked,
                                        scale = likeScale,
                                        iconSize = iconSize,
                                        onClick = {
                                            onLikeEpisode(episode)
                                            // Briefly enlarges the pressed reaction icon.
                                            scope.launch {
                                                // Resets the other icon first, so only the pressed
                                                // one is enlarged.
                                                dislikeScale = 1f
                                                // Each animate call suspends until it finishes, so
                                                // the icon grows from 1 to 1.3 and then shrinks
                                                // back, using the default animation spec.
                                                animate(1f, 1.3f) { value, _ -> likeScale = value }
                                                animate(1.3f, 1f) { value, _ -> likeScale = value }
                                            }
                                        }
                                    )
                                    Spacer(modifier = Modifier.width(EpisodeDimens.spacing))
                                    ReactionButton(
                                        Modifier,
                                        episode.isDisliked,
                                        ReactionStrings.dislike,
                                        ReactionStrings.disliked,
                                        Drawables.dislike,
                                        Drawables.disliked,
                                        scale = dislikeScale,
                                        iconSize = iconSize,
                                        onClick = {
                                            onDislikeEpisode(episode)
                                            scope.launch {
                                                likeScale = 1f
                                                animate(1f, 1.3f) { value, _ -> dislikeScale = value }
                                                animate(1.3f, 1f) { value, _ -> dislikeScale = value }
                                            }
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Gives all body text in the card the same font family, body style and ellipsis overflow. maxLines
 * defaults to unlimited, and color defaults to the content color supplied by the enclosing
 * Surface.
 */
@Composable
private fun EpisodeContentText(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    fontWeight: FontWeight? = null,
    color: Color = LocalContentColor.current
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontWeight = fontWeight,
        fontFamily = appFontFamily,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = AppTypography.body
    )
}

/**
 * The icon depends on the download status: Completed shows a check filling the button, None shows
 * a download icon, and any other status shows a progress ring with its percentage. sizeIn keeps
 * the button at least buttonSize in both directions.
 */
@Composable
private fun EpisodeDownloadButton(
    downloadInfo: DownloadInfo,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean
) {
    RoundIconButton(
        onClick,
        modifier.sizeIn(minWidth = EpisodeDimens.buttonSize, minHeight = EpisodeDimens.buttonSize),
        enabled
    ) {
        when (downloadInfo.status) {
            DownloadStatusType.Completed -> Icon(
                painter = painterResource(id = CommonDrawables.check),
                contentDescription = stringResource(id = ContentDescriptions.downloaded),
                modifier = Modifier.size(EpisodeDimens.buttonSize),
                tint = Color.Unspecified
            )

            DownloadStatusType.None -> Icon(
                painter = painterResource(id = DownloadDrawables.download),
                contentDescription = stringResource(id = ContentDescriptions.download),
                tint = Color.Unspecified
            )

            else -> DownloadProgress(downloadPercent(downloadInfo))
        }
    }
}

/**
 * Converts percent to a fraction: 45 becomes 0.45.
 */
@Composable
private fun DownloadProgress(percent: Int, modifier: Modifier = Modifier) {
    val progress = percent / 100f
    // Created once with the first value. Later values arrive only through the LaunchedEffect
    // below, which restarts, cancelling any running animation, whenever progress changes.
    val animatableProgress = remember { Animatable(progress) }
    LaunchedEffect(progress) {
        // Only forward steps larger than 0.03 are animated. For example, 0.40 to 0.45 animates,
        // 0.40 to 0.42 snaps, and any decrease such as 0.9 to 0.1 snaps because the difference is
        // negative.
        if (shouldAnimate(progress, animatableProgress.value)) {
            animatableProgress.animateTo(progress)
        } else {
            animatableProgress.snapTo(progress)
        }
    }
    Box(modifier = modifier) {
        CircularProgressIndicator(
            progress = animatableProgress.value,
            modifier = Modifier.size(EpisodeDimens.progressSize),
            color = AppTheme.colors.primary,
            strokeWidth = EpisodeDimens.progressStrokeWidth,
            strokeCap = StrokeCap.Round
        )
        // The label shows the target percent, not the animated value, so during an animation the
        // number can be ahead of the ring.
        Text(
            text = stringResource(id = Strings.number, percent),
            modifier = Modifier.align(Alignment.Center),
            color = Colors.onSurface,
            fontFamily = appFontFamily,
            style = AppTypography.caption
        )
    }
}

/**
 * Builds the image request for the exact pixel size shown: a fixed width from EpisodeDimens and
 * the measured card height. The layout caps only the maximum width and height and keeps the
 * parent's minimums, then places the result at the origin through ImagePlaceable.
 */
@Composable
private fun EpisodeAsyncImage(
    modifier: Modifier = Modifier,
    url: String,
    imageHeight: () -> Int
) {
    val imageWidthPx = with(LocalDensity.current) { EpisodeDimens.imageWidth.roundToPx() }
    // Invoking the lambda here reads the height state during composition, so a new height
    // recomposes this function and builds a new URL.
    val imageUrl = buildImageUrl(url, imageWidthPx, imageHeight())
    val sizedModifier = modifier.layout { measurable, constraints ->
        val placeable = measurable.measure(
            constraints.copy(maxWidth = imageWidthPx, maxHeight = imageHeight())
        )
        layout(placeable.width, placeable.height, placementBlock = ImagePlaceable(placeable))
    }
    // No content description is given. The overlay fades from the transparent surface color at
    // half the image's width to the solid surface color at its right edge; on a 300 px image it
    // covers x from 150 to 300.
    NetworkImage(
        imageUrl,
        null,
        sizedModifier.gradientOverlay(listOf(Colors.surfaceTransparent, Colors.surface), 0.5f),
        placeholderPainter()
    )
}

@Composable
private fun ShowDetailsButton(
    expanded: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Turns the down arrow upside down while expanded, with an animated transition.
    val angle by animateFloatAsState(
        targetValue = when (expanded) {
            true -> 180f
            false -> 0f
        },
        label = "ShowDetailsRotationAnimation"
    )

    // indication = null removes the press ripple, and the translucent circle keeps the arrow
    // readable over the image.
    Box(
        modifier = modifier
            .size(EpisodeDimens.buttonSize)
            .clip(CircleShape)
            .background(Colors.background.copy(alpha = 0.2f))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            ),
    ) {
        Icon(
            painter = painterResource(id = Drawables.arrowDown),
            contentDescription = stringResource(id = ContentDescriptions.showDetails),
            modifier = Modifier.rotate(angle),
            tint = Colors.onSurface
        )
    }
}

/**
 * Shows the view icon followed by the count in bold, formatted through the Strings.number
 * resource.
 */
@Composable
private fun Hit(count: Int, modifier: Modifier = Modifier) {
    Row(modifier = modifier) {
        Icon(
            painter = painterResource(id = Drawables.views),
            contentDescription = stringResource(id = ContentDescriptions.views),
            modifier = Modifier.size(EpisodeDimens.hitIconSize),
            tint = AppTheme.colors.iconTint
        )

        Spacer(modifier = Modifier.width(EpisodeDimens.spacing))
        EpisodeContentText(
            text = stringResource(id = Strings.number, count),
            fontWeight = FontWeight.Bold,
            color = AppTheme.colors.textSecondary
        )
    }
}

// Small changes are applied at once instead of being animated.
private fun shouldAnimate(progress: Float, oldProgress: Float): Boolean = progress - oldProgress > 0.03

/**
 * True only for a partly watched episode: it must not be completed, not coming soon, and have a
 * percent above 0.
 */
private fun Episode.hasWatchProgress(): Boolean =
    !watchStatus.isCompleted && watchStatus.percent > 0 && !isComingSoon

/**
 * Negative progress is shown as 0.
 */
private fun downloadPercent(downloadInfo: DownloadInfo): Int = downloadInfo.progress.coerceAtLeast(0)

// Draws a horizontal gradient over the content, starting at the given fraction of its width.
private fun Modifier.gradientOverlay(colors: List<Color>, widthFraction: Float): Modifier =
    drawWithContent {
        // The content is drawn first, so the gradient is painted over the image.
        drawContent()
        // With no size given, drawRect fills from topLeft to the bottom-right corner, so the
        // overlay covers the full height from the start offset to the right edge.
        val start = Offset(size.width * widthFraction, 0f)
        drawRect(
            brush = Brush.linearGradient(colors, start = start, end = Offset(size.width, 0f)),
            topLeft = start
        )
    }

/**
 * Converts the percent to a fraction and clamps negatives to 0, so 75 gives 0.75 and -5 gives 0.
 */
private fun watchProgress(episode: Episode): Float = (episode.watchStatus.percent / 100f).coerceAtLeast(0f)
