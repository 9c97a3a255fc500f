/*
 * Renders one comment entry in Compose. The entry has a header row with the avatar and caption,
 * then either the comment text with like and dislike controls and an optional report link, or a
 * tappable spoiler row. CommentItem chooses the branch from showDescription and flag, and hands
 * the drawing to InfoRow, CommentBody, ReactionButtons and ReportRow. ReactionButtons keeps
 * animation progress and coroutine jobs in remembered state and passes the progress to
 * AnimatedIconButton. Every click leaves through a callback keyed by mediaId, and the comment
 * model is never changed here.
 */
package com.lanlania.garlador.mobile.appcomment.ui

import android.os.Build
import androidx.annotation.RawRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animate
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lanlania.garlador.common.constant.LikeState
import com.lanlania.garlador.mobile.appcomment.R
import dimension.resolveDp
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.model.comment.CommentDetailUiModel
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import app.ui.compose.ResourceTextStyles
import app.ui.compose.TypographyDefaults
import theme.pxToSp

// Start padding of the comment body and the reaction row
internal val CommentSpacing = resolveDp(AvatarSize) + SmallSpacing

/**
 * Draws a Lottie animation while progress is below 1 and the static painter once it reaches 1, so
 * 1 is the resting state. For example, progress 0.4 draws the frame at 40% of the animation, and 1
 * shows the image. The button is a fixed 28dp and ignores clicks when enabled is false.
 */
@Composable
internal fun AnimatedIconButton(
    onClick: () -> Unit,
    painter: Painter,
    contentDescription: String,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    @RawRes lottieAsset: Int,
    progress: Float
) {
    // The composition is keyed on lottieAsset, so switching between the default and selected asset
    // loads a new one. Its value can be null while loading, and then nothing is drawn.
    val lottieComposition = rememberLottieComposition(LottieCompositionSpec.RawRes(lottieAsset))
    IconButton(onClick = onClick, modifier = Modifier.size(28.dp), enabled = enabled) {
        if (progress < 1f) {
            LottieAnimation(composition = lottieComposition.value, progress = { progress })
        } else {
            Image(painter = painter, contentDescription = contentDescription)
        }
    }
}

/**
 * The label is weighted with fill = false, so a long caption is limited to the width left after
 * ProfileAvatar, while a short one keeps only its own width.
 */
@Composable
internal fun InfoRow(label: String, value: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(SmallSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ProfileAvatar(value)
        StyledText(text = label, modifier = Modifier.weight(1f, fill = false))
    }
}

/**
 * The header is always shown. What appears below it depends on showDescription, and all callbacks
 * receive comment.mediaId.
 */
@Composable
fun CommentItem(
    comment: CommentDetailUiModel,
    dateFormatter: (String) -> String,
    reportEnabledProvider: () -> Boolean,
    onReportComment: (String) -> Unit,
    onLikeComment: (String) -> Unit,
    onDislikeComment: (String) -> Unit,
    modifier: Modifier = Modifier,
    onShowDescription: (String) -> Unit,
    isSelected: Boolean
) {
    val createdDate = comment.createdDate
    // The formatter is only called for a non-empty date. For example, profileCaption "user1" with
    // a formatter result of "3 days ago" gives "user1 - 3 days ago", and an empty createdDate
    // gives just "user1".
    val headerCaption = if (createdDate.isNotEmpty()) {
        val formatted = dateFormatter(createdDate)
        "${comment.profileCaption} - $formatted"
    } else {
        comment.profileCaption
    }

    // animateContentSize smooths the height change when the entry switches between the spoiler row
    // and the full body.
    Column(modifier = modifier.animateContentSize()) {
        InfoRow(label = headerCaption, value = comment.profileAvatar, modifier = Modifier.fillMaxWidth())
        Spacer(modifier = Modifier.height(SmallSpacing))

        val shouldShowDescription = comment.showDescription

        // There are three outcomes: the body with reactions, a ReportRow only when flag equals
        // "Spoiled" exactly (case-sensitive), or the header alone for any other hidden comment.
        if (shouldShowDescription) {
            CommentBody(comment = comment, modifier = Modifier.padding(start = CommentSpacing))
            Spacer(modifier = Modifier.height(ContentSpacing))
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = CommentSpacing),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                ReactionButtons(
                    comment = comment,
                    onLike = onLikeComment,
                    onDislike = onDislikeComment,
                    modifier = Modifier,
                    isSelected = isSelected
                )
                // The provider is read on each recomposition. While it returns false, the
                // remembered interaction source below leaves the composition and is created again
                // when it returns true.
                if (reportEnabledProvider()) {
                    val interactionSource = remember { MutableInteractionSource() }
                    val isPressed by interactionSource.collectIsPressedAsState()
                    val reportColor = LocalColorScheme.current.secondaryColor()
                    // Dims the report text while it is pressed
                    val reportTextColor by animateColorAsState(
                        targetValue = if (isPressed) reportColor.copy(alpha = 0.74f) else reportColor,
                        label = "ReportTextColorAnimation"
                    )
                    // indication = null removes the ripple, so the animated colour fade is the
                    // only press feedback.
                    StyledText(
                        text = stringResource(R.string.report_comment),
                        modifier = Modifier.clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = { onReportComment(comment.mediaId) }
                        ),
                        color = reportTextColor
                    )
                }
            }
        } else if (comment.flag == "Spoiled") {
            ReportRow(
                onClick = { onShowDescription(comment.mediaId) },
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * Text direction is forced to right-to-left whatever the locale, and the colour defaults to the
 * scheme's secondary colour.
 */
@Composable
internal fun StyledText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = LocalColorScheme.current.secondaryColor()
) {
    val fontFamily = FontFamily(TypographyDefaults.defaultFont)
    val resources = LocalContext.current.resources
    // Converts the pixel dimension to sp
    val fontSize = if (Build.VERSION.SDK_INT >= 34) {
        // API 34 and up passes the pixel size through pxToSp with the display metrics. Older
        // versions divide by scaledDensity, so 48px at a scaledDensity of 3.0 gives 16sp.
        pxToSp(resources.getDimension(R.dimen.text_size_medium_16), resources.displayMetrics).sp
    } else {
        (resources.getDimension(R.dimen.text_size_medium_16) / resources.displayMetrics.scaledDensity).sp
    }
    Text(
        text = text,
        modifier = modifier,
        style = TextStyle(
            color = color,
            fontSize = fontSize,
            fontFamily = fontFamily,
            textDirection = TextDirection.Rtl
        )
    )
}

/**
 * Shows the raw description in the disabled text colour with the caption style, with no
 * truncation.
 */
@Composable
internal fun CommentBody(comment: CommentDetailUiModel, modifier: Modifier = Modifier) {
    Text(
        text = comment.description,
        modifier = modifier,
        color = LocalColorScheme.current.disabledTextColor(),
        style = ResourceTextStyles.captionTextStyle()
    )
}

/**
 * When isSelected is false, both buttons are disabled and no reaction callback can fire. The
 * modifier applies only to the outer row.
 */
@Composable
internal fun ReactionButtons(
    comment: CommentDetailUiModel,
    onLike: (String) -> Unit,
    onDislike: (String) -> Unit,
    modifier: Modifier = Modifier,
    isSelected: Boolean
) {
    Row(modifier = modifier) {
        // Progress starts at 1 so both buttons show their static icons until the first tap. It is
        // remembered per composition position, not per mediaId.
        val likeProgress = remember { mutableFloatStateOf(1f) }
        val dislikeProgress = remember { mutableFloatStateOf(1f) }
        // The running jobs are kept so that a tap on the opposite button can cancel the other
        // animation.
        val likeJob = remember { mutableStateOf<Job?>(null) }
        val dislikeJob = remember { mutableStateOf<Job?>(null) }
        val coroutineScope = rememberCoroutineScope()
        // ownLikeState selects the icon, the content description and the Lottie asset. Any state
        // other than Like or Dislike leaves both buttons in their default look.
        val isLikeSelected = comment.ownLikeState == LikeState.Like
        val isDislikeSelected = comment.ownLikeState == LikeState.Dislike

        Row(verticalAlignment = Alignment.CenterVertically) {
            // The selected icon changes only when the caller supplies an updated comment after
            // onLike. Clicking alone changes nothing but the animation.
            val likeIcon = painterResource(if (isLikeSelected) R.drawable.ic_like_selected else R.drawable.ic_like_default)
            val likeContentDesc = if (isLikeSelected) stringResource(R.string.liked) else stringResource(R.string.like)

            AnimatedIconButton(
                onClick = {
                    onLike(comment.mediaId)
                    // A running dislike animation is stopped and the dislike button is forced back
                    // to its static icon. Otherwise it could keep drawing an unfinished Lottie frame
                    // while the like animation runs.
                    dislikeJob.value?.cancel()
                    dislikeProgress.floatValue = 1f
                    likeJob.value = coroutineScope.launch {
                        // animate runs from 0 to 1 with its default spec and writes each frame
                        // into likeProgress, which recomposes the button. At 1 the static icon
                        // returns.
                        animate(0f, 1f) { value, _ -> likeProgress.floatValue = value }
                    }
                },
                painter = likeIcon,
                contentDescription = likeContentDesc,
                enabled = isSelected,
                lottieAsset = if (isLikeSelected) R.raw.like_selected else R.raw.like_default,
                progress = likeProgress.floatValue
            )

            Spacer(modifier = Modifier.width(SmallSpacing))
            Text(
                text = comment.likeCount.toString(),
                color = LocalColorScheme.current.secondaryColor(),
                fontFamily = FontFamily(TypographyDefaults.defaultFont),
                style = ResourceTextStyles.captionTextStyle()
            )
        }
        // A fixed 32dp gap separates the like group from the dislike group.
        Spacer(modifier = Modifier.width(32.dp))

        Row(verticalAlignment = Alignment.CenterVertically) {
            val dislikeIcon = painterResource(if (isDislikeSelected) R.drawable.ic_dislike_selected else R.drawable.ic_dislike_default)
            val dislikeContentDesc = if (isDislikeSelected) stringResource(R.string.disliked) else stringResource(R.string.dislike)

            // Mirrors the like button: it cancels a running like animation, snaps like progress
            // back to 1, then animates the dislike progress from 0 to 1.
            AnimatedIconButton(
                onClick = {
                    onDislike(comment.mediaId)
                    likeJob.value?.cancel()
                    likeProgress.floatValue = 1f
                    dislikeJob.value = coroutineScope.launch {
                        animate(0f, 1f) { value, _ -> dislikeProgress.floatValue = value }
                    }
                },
                painter = dislikeIcon,
                contentDescription = dislikeContentDesc,
                enabled = isSelected,
                lottieAsset = if (isDislikeSelected) R.raw.dislike_selected else R.raw.dislike_default,
                progress = dislikeProgress.floatValue
            )
            Spacer(modifier = Modifier.width(SmallSpacing))
            Text(
                text = comment.dislikeCount.toString(),
                color = LocalColorScheme.current.secondaryColor(),
                fontFamily = FontFamily(TypographyDefaults.defaultFont),
                style = ResourceTextStyles.captionTextStyle()
            )
        }
    }
}

/**
 * The whole row is one click target. clearAndSetSemantics replaces the children's semantics with
 * the single report string, so accessibility reads one label, and the icons carry null
 * descriptions. Clipping comes before background and clickable, so the rounded corners shape both
 * the fill and the press area. Padding comes after clickable, so the padded area is also tappable.
 */
@Composable
internal fun ReportRow(onClick: () -> Unit, modifier: Modifier = Modifier) {
    val reportText = stringResource(R.string.report)

    Row(
        modifier = modifier
            .heightIn(min = SpoilerRowMinHeight)
            .clip(RoundedCornerShape(ContentSpacing))
            .background(ColorPalette.SpoilerBackground, RectangleShape)
            .clickable(onClick = onClick)
            .padding(horizontal = ContentSpacing, vertical = SmallSpacing)
            .clearAndSetSemantics { contentDescription = reportText },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_cancel),
            contentDescription = null,
            tint = ColorPalette.CancelIconTint
        )
        Spacer(modifier = Modifier.width(SmallSpacing))
        // The weighted text takes all the remaining width, which pushes the check icon to the end
        // of the row.
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.no_spoiled_comment),
            color = LocalColorScheme.current.disabledTextColor(),
            style = ResourceTextStyles.captionTextStyle()
        )
        Spacer(modifier = Modifier.width(TrailingIconSpacing))
        Icon(
            painter = painterResource(R.drawable.ic_acsept_checked),
            contentDescription = null,
            tint = ColorPalette.CheckIconTint
        )
    }
}
