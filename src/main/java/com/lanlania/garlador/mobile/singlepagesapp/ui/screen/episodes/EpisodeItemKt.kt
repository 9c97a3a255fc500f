/*
 * Builds the parts of an episode card in Jetpack Compose. EpisodeItem works out whether to show
 * the footer and passes the episode, the flags and every callback, unchanged, to
 * EpisodeItemContent inside a rounded Surface in card colors. The private helpers draw a download
 * ring with a percentage, a fixed-size thumbnail faded by a gradient, ellipsized labels, circular
 * icon buttons, a count row and a rotating expand arrow. The helpers share no state; each keeps
 * only its own remembered animation or interaction values, while IconSize gives several of them a
 * common size.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes

import android.os.Build
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlania.garlador.common_app.compose.utils.NetworkImage
import com.lanlania.garlador.common_app.compose.utils.defaultImagePlaceholder
import com.lanlania.garlador.common_app.compose.utils.rememberResizedImageUrl
import com.lanlania.garlador.mobile.singlepagesapp.R
import com.lanlania.garlador.mobile.singlepagesapp.ui.component.button.CircularButton
import model.EpisodeActionIcon
import app.episode.model.EpisodeUiModel
import app.ui.compose.ColorPalette
import app.ui.compose.DimensionUtils
import com.lanlania.garlador.common_app.compose.theme.LocalAppColors
import app.ui.compose.ResourceTextStyles
import app.ui.compose.TypographyDefaults

/**
 * Shared 24 dp size: the progress ring and the expand icon box are exactly this size, and action
 * buttons are at least this size in each dimension.
 */
val IconSize = 24.dp

/**
 * Shows a ring filled to percent divided by 100, so 45 fills 0.45 of it, with the formatted
 * percent centered on top; values outside 0 to 100 are passed on without clamping.
 */
@Composable
private fun DownloadProgress(percent: Int, modifier: Modifier) {
    val targetProgress = percent / 100f
    // Created once with the first target and kept across recompositions, so later percent changes
    // animate from the current value instead of jumping.
    val animatedProgress = remember { Animatable(targetProgress) }

    // Keyed on the target: a new percent cancels the running animation and continues from wherever
    // the ring is, for example from 0.3 toward 0.6.
    LaunchedEffect(targetProgress) {
        animatedProgress.animateTo(targetProgress)
    }

    Box(modifier = modifier) {
        // A transparent track means only the filled arc is visible, drawn with rounded ends.
        CircularProgressIndicator(
            progress = animatedProgress.value,
            modifier = Modifier.size(IconSize),
            color = LocalAppColors.current.primary,
            strokeWidth = 2.dp,
            trackColor = Color.Transparent,
            strokeCap = StrokeCap.Round
        )

        // Formatted from the raw percent, so the label shows the new value at once while the ring
        // is still animating toward it.
        val text = stringResource(
            id = R.string.composeFormattedPercent,
            percent
        )
        val resources = LocalContext.current.resources
        // Font size comes from a dimension resource, converted to sp with the device's font scaling
        val fontSize = if (Build.VERSION.SDK_INT >= 34) {
            // On API 34 and later the conversion goes through DimensionUtils.pxToSp. Below that
            // the pixel size is divided by scaledDensity, so 36 px at a scaledDensity of 3 gives
            // 12 sp.
            DimensionUtils.pxToSp(
                resources.getDimension(R.dimen.text_size_caption),
                resources.displayMetrics
            ).sp
        } else {
            (resources.getDimension(R.dimen.text_size_caption) / resources.displayMetrics.scaledDensity).sp
        }
        // Remembered without a key, so the style keeps the font size from the first composition
        // for as long as this composable stays in the composition.
        val textStyle = remember {
            TextStyle(
                fontSize = fontSize,
                fontFamily = TypographyDefaults.secondaryFontFamily,
                textDirection = TextDirection.Content
            )
        }

        // The explicit fontFamily overrides the style's secondary family. The text renders in the
        // primary family, while size and direction still come from textStyle.
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            color = ColorPalette.white,
            fontFamily = TypographyDefaults.primaryFontFamily,
            style = textStyle,
        )
    }
}

/**
 * Requests the image resized to 170 dp wide and imageHeight() pixels high, then measures it at
 * exactly that size and draws a vertical gradient over it.
 */
@Composable
private fun EpisodeThumbnail(
    modifier: Modifier,
    imageUrl: String,
    imageHeight: () -> Int
) {
    val density = LocalDensity.current
    // Width in pixels at the current density, for example 340 px for 170 dp at density 2.0. The
    // same value sizes both the image request and the measured node.
    val widthPx = with(density) { 170.dp.roundToPx() }
    // imageHeight is read here during composition to build the URL, and read again in the layout
    // block when measuring.
    val resizedUrl = rememberResizedImageUrl(imageUrl, widthPx, imageHeight())
    val gradientColors = listOf(ColorPalette.gradientStart, ColorPalette.cardBackground)

    // The layout block ignores the incoming constraints and measures with fixed ones. Size
    // therefore comes from widthPx and imageHeight(), not from the parent.
    NetworkImage(
        resizedUrl,
        null,
        modifier
            .layout { measurable, _ ->
                val placeable = measurable.measure(
                    Constraints.fixed(width = widthPx, height = imageHeight())
                )
                layout(placeable.width, placeable.height) {
                    placeable.place(0, 0)
                }
            }
            .drawWithContent {
                // The image is drawn first and the gradient after it, so the gradient runs over
                // the image from gradientStart at the top to cardBackground at the bottom.
                drawContent()
                drawRect(brush = Brush.verticalGradient(gradientColors))
            },
        defaultImagePlaceholder()
    )
}

/**
 * Small primary-font text that ends in an ellipsis once it exceeds maxLines; by default it has no
 * line limit. Color defaults to LocalContentColor, so inside a Surface it picks up that Surface's
 * content color.
 */
@Composable
private fun EpisodeLabel(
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
        fontFamily = TypographyDefaults.primaryFontFamily,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = ResourceTextStyles.labelSmall
    )
}

/**
 * Wraps CircularButton around the icon's drawable with no content description. It passes enabled
 * and onClick straight through and enforces a minimum size of IconSize.
 */
@Composable
private fun EpisodeActionButton(
    icon: EpisodeActionIcon,
    modifier: Modifier,
    onClick: () -> Unit,
    enabled: Boolean
) {
    CircularButton(
        onClick = onClick,
        modifier = modifier.sizeIn(minWidth = IconSize, minHeight = IconSize),
        enabled = enabled,
        content = {
            Icon(
                painter = painterResource(id = icon.iconRes),
                contentDescription = null
            )
        }
    )
}

/**
 * Card entry point. Every argument goes on to EpisodeItemContent, together with the computed
 * footer flag as showPlayButton; download, watched and other status values all come from the
 * caller.
 */
@Composable
fun EpisodeItem(
    episode: EpisodeUiModel,
    modifier: Modifier,
    hasSubtitle: Boolean,
    isDiscount: Boolean,
    downloadStatus: Boolean,
    isWatched: Boolean,
    canShowFreeBadge: (EpisodeUiModel) -> Boolean,
    onShowDetailsClick: (EpisodeUiModel) -> Unit,
    onLikeEpisode: (EpisodeUiModel) -> Unit,
    onDislikeEpisode: (EpisodeUiModel) -> Unit,
    onPlayEpisode: (EpisodeUiModel) -> Unit,
    onDownloadEpisode: (EpisodeUiModel) -> Unit
) {
    // && binds tighter than ||. The footer shows if the episode is playable, has a non-empty
    // mediaId and is not watched; it also shows if the episode is unlocked and has either watch
    // progress or subtitles without a discount. Example: watched, unlocked, watchProgress 0,
    // hasSubtitle true, isDiscount true gives false || (true && (false || false)), which is false.
    val showFooter = episode.isPlayable && episode.mediaId.isNotEmpty() && !isWatched ||
            (!episode.isLocked() && (episode.watchProgress > 0 || hasSubtitle && !isDiscount))
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(ItemCornerRadius),
        color = ColorPalette.cardBackground,
        contentColor = ColorPalette.cardContent
    ) {
        EpisodeItemContent(
            episode = episode,
            onPlayEpisode = onPlayEpisode,
            showPlayButton = showFooter,
            onShowDetailsClick = onShowDetailsClick,
            downloadStatus = downloadStatus,
            onDownloadEpisode = onDownloadEpisode,
            canShowFreeBadge = canShowFreeBadge,
            isWatched = isWatched,
            hasSubtitle = hasSubtitle,
            isDiscount = isDiscount,
            onLikeEpisode = onLikeEpisode,
            onDislikeEpisode = onDislikeEpisode
        )
    }
}

/**
 * A 20 dp icon, an ItemSpacing gap, then the number in medium weight and the secondary text color;
 * the number is formatted with the default locale.
 */
@Composable
private fun EpisodeCount(number: Int, modifier: Modifier) {
    Row(
        modifier = modifier
    ) {
        Icon(
            painter = painterResource(id = R.drawable.comButton),
            contentDescription = stringResource(id = R.string.compDeviceC),
            modifier = Modifier.size(20.dp),
            tint = LocalAppColors.current.secondaryIcon
        )
        Spacer(modifier = Modifier.width(ItemSpacing))
        EpisodeLabel(
            text = "%d".format(number),
            fontWeight = FontWeight.Medium,
            color = LocalAppColors.current.secondaryText
        )
    }
}

/**
 * A dimmed round 24 dp button whose arrow animates to 180 degrees when isExpanded is true and back
 * to 0 otherwise. The click only calls onShowDetailsClick, so the arrow turns once the caller
 * passes a new isExpanded.
 */
@Composable
private fun ExpandIcon(
    isExpanded: Boolean,
    modifier: Modifier,
    onShowDetailsClick: () -> Unit
) {
    val rotationState by animateFloatAsState(
        targetValue = if (isExpanded) 180f else 0f,
        label = "ShowDetailsRotationAnimation"
    )
    // Remembered so the same source survives recompositions; with indication set to null, a tap
    // shows no ripple or highlight.
    val interactionSource = remember { MutableInteractionSource() }

    // Clip comes before background, so the 20 percent black fill is drawn as a circle.
    Box(
        modifier = modifier
            .size(IconSize)
            .clip(CircleShape)
            .background(ColorPalette.black.copy(alpha = 0.2f))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onShowDetailsClick
            )
    ) {
        // rotationState is read during composition, so each animation frame recomposes this Icon
        // with the new angle.
        Icon(
            painter = painterResource(id = R.drawable.compCentral),
            contentDescription = stringResource(id = R.string.showDetails),
            tint = ColorPalette.white,
            modifier = Modifier.rotate(rotationState)
        )
    }
}
