/*
 * Renders one comment card as Compose UI: a header with avatar and author line, the comment body
 * or a tappable spoiler box, and a footer row with like and dislike reactions plus an optional
 * report link. CommentItem composes the smaller pieces and passes its callbacks down, so every
 * user action goes out through a callback taking the Comment, and nothing here changes the Comment
 * itself. Reactions keeps its own animation progress in remembered state and drives it from a
 * coroutine after each tap. Icon images and Lottie animations are chosen from the comment's
 * current likeState on every recomposition.
 */
package com.lanlania.garlador.mobile.appcomment.ui

import androidx.annotation.RawRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.InteractionSource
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
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lanlania.garlador.common.constant.LikeState
import com.lanlania.garlador.common_app.util.animateProgress
import com.lanlania.garlador.mobile.appcomment.R
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import com.lanlania.garlador.common_app.compose.theme.Colors
import designsystem.FontSizes
import designsystem.Typography
import designsystem.appFonts
import domain.Comment
import kotlinx.coroutines.launch
import com.lanlania.garlador.mobile.R as CommonR

/**
 * Lays out the card top to bottom: header, body area, reaction footer. animateContentSize on the
 * column smooths the height change when the body switches between the spoiler box and the full
 * description. isClickable is passed to Reactions as its enabled flag, so it gates the reaction
 * buttons only and not the report link.
 */
@Composable
internal fun CommentItem(
    comment: Comment,
    dateFormatter: (String) -> String,
    reportEnabledProvider: () -> Boolean,
    onReportComment: (Comment) -> Unit,
    onLikeComment: (Comment) -> Unit,
    onDislikeComment: (Comment) -> Unit,
    modifier: Modifier = Modifier,
    onShowDescription: (Comment) -> Unit,
    isClickable: Boolean,
) {
    Column(
        modifier = modifier.animateContentSize(),
    ) {
        // When the date is empty the author line is the user name alone, with no dangling
        // separator; otherwise it reads "userName - formatted date", and dateFormatter sees only
        // non-empty dates.
        CommentHeader(
            if (comment.date.isEmpty()) {
                comment.userName
            } else {
                "${comment.userName} - ${dateFormatter(comment.date)}"
            },
            comment.title,
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(Modifier.height(AppSpacing.medium))
        // The description shows when isSpoiled is true; the spoiler box shows only when isSpoiled
        // is false and isHidden is true. If both are false, nothing is drawn between the two
        // spacers.
        if (comment.isSpoiled) {
            // The start padding of ItemSpacing lines the body up with the author text rather than
            // with the avatar.
            Description(comment, modifier = Modifier.padding(start = ItemSpacing))
        } else if (comment.isHidden) {
            SpoiledCommentBox(
                onClick = { onShowDescription(comment) },
                modifier = Modifier.fillMaxWidth(),
            )
        }

        Spacer(modifier = Modifier.height(AppSpacing.large))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = ItemSpacing),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Reactions(comment, onLikeComment, onDislikeComment, modifier = Modifier, isClickable)
            // The provider is read during composition, so the report link appears or vanishes on
            // the next recomposition after its answer changes.
            if (reportEnabledProvider()) {
                // The interaction source is remembered so the pressed state survives
                // recomposition, and the same instance feeds both the click handling and the color
                // animation.
                val interactionSource = remember { MutableInteractionSource() }
                val animatedReportTextColor by animateReportTextColorAsState(interactionSource)

                // indication is null, so no ripple is drawn; the press feedback comes only from
                // the animated text color.
                CommentText(
                    modifier = Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = null,
                    ) { onReportComment(comment) },
                    text = stringResource(CommonR.string.report),
                    color = animatedReportTextColor,
                )
            }
        }
    }
}

/**
 * The button shows a still icon when progress is exactly 1f and a Lottie frame at any other value.
 * The caller decides when to run the animation by moving progress away from 1f and back.
 */
@Composable
private fun AnimatedReactionIconButton(
    onClick: () -> Unit,
    painter: Painter,
    contentDescription: String,
    modifier: Modifier = Modifier,
    isEnabled: Boolean,
    @RawRes iconLottieResId: Int,
    progress: Float,
) {
    // The composition is loaded from the raw resource. Because callers pass a different resource
    // id for the filled and unfilled states, the animation changes whenever the reaction state
    // flips.
    val lottieComposition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(iconLottieResId),
    )

    // The button is fixed at 28.dp, and isEnabled turns both the clicks and the enabled look on or
    // off.
    IconButton(
        onClick = onClick,
        modifier = modifier.size(28.dp),
        enabled = isEnabled,
    ) {
        // A finished animation shows the static icon instead of the Lottie frame.
        if (progress == 1f) {
            Icon(
                painter = painter,
                contentDescription = contentDescription,
                tint = Colors.primary,
            )
        } else {
            // While the animation plays, the button content has no contentDescription, because
            // only the still Icon sets one.
            LottieAnimation(
                composition = lottieComposition,
                progress = { progress },
            )
        }
    }
}

@Composable
private fun CommentHeader(
    name: String,
    title: String,
    modifier: Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AppSpacing.medium),
    ) {
        // The avatar is built from the title argument, while the author line built by CommentItem
        // is the text shown beside it.
        CommentAvatar(title)
        // weight(1f, fill = false) lets a long name shrink and wrap inside the row instead of
        // pushing past its end, without stretching a short name to fill the width.
        CommentText(
            name,
            modifier = Modifier.weight(1f, fill = false),
        )
    }
}

/**
 * Shows the like and dislike buttons with their counts. Each button's progress starts at 1f, which
 * is the still-icon state. A tap first reports the click through the callback and then animates
 * the progress.
 */
@Composable
internal fun Reactions(
    comment: Comment,
    onLikeCommentClick: (Comment) -> Unit,
    onDislikeCommentClick: (Comment) -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean,
) {
    Row(modifier = modifier) {
        // The progress values live in remembered state owned by this composable, so they are not
        // stored on the Comment and reset if this call site leaves composition.
        var likeAnimationProgress by remember {
            mutableFloatStateOf(1f)
        }
        var dislikeAnimationProgress by remember {
            mutableFloatStateOf(1f)
        }
        val scope = rememberCoroutineScope()
        // isLiked and isDisliked are read from the likeState at composition time. The click
        // lambdas capture these values, so inside them the flags describe the state before the tap
        // took effect.
        val isLiked = comment.likeState == LikeState.Like
        val isDisliked = comment.likeState == LikeState.Dislike
        val likeCount = comment.likeCount
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AnimatedReactionIconButton(
                onClick = {
                    onLikeCommentClick(comment)

                    // Switching from dislike to like animates both buttons.
                    scope.launch {
                        // Each value animateProgress reports is written to the like progress. The
                        // dislike progress follows the same values only if the comment was
                        // disliked before the tap, so both icons animate together during the
                        // switch.
                        animateProgress {
                            likeAnimationProgress = it
                            if (isDisliked) {
                                dislikeAnimationProgress = it
                            }
                        }
                    }
                },
                painter = painterResource(if (isLiked) CommonR.drawable.like_filled else CommonR.drawable.like),
                contentDescription = if (isLiked) stringResource(R.string.liked) else stringResource(R.string.like),
                isEnabled = isEnabled,
                iconLottieResId = if (isLiked) CommonR.raw.like_size_filled else CommonR.raw.like_size,
                progress = likeAnimationProgress,
            )
            Spacer(modifier = Modifier.width(AppSpacing.medium))
            Text(
                text = likeCount.toString(),
                color = AppTheme.colors.primaryText,
                fontFamily = FontFamily(appFonts),
                style = Typography.body,
            )
        }
        Spacer(modifier = Modifier.width(32.dp))
        val dislikeCount = comment.dislikeCount
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AnimatedReactionIconButton(
                onClick = {
                    onDislikeCommentClick(comment)
                    // Switching from like to dislike animates both buttons.
                    scope.launch {
                        // This mirrors the like handler with the roles swapped: the like progress
                        // is animated along with it only when the comment was liked before this
                        // tap.
                        animateProgress {
                            dislikeAnimationProgress = it
                            if (isLiked) {
                                likeAnimationProgress = it
                            }
                        }
                    }
                },
                painter = painterResource(if (isDisliked) CommonR.drawable.dislike_filled else CommonR.drawable.dislike),
                contentDescription = if (isDisliked) stringResource(R.string.disliked) else stringResource(R.string.dislike),
                isEnabled = isEnabled,
                iconLottieResId = if (isDisliked) CommonR.raw.dislike_size_filled else CommonR.raw.dislike_size,
                progress = dislikeAnimationProgress,
            )
            Spacer(modifier = Modifier.width(AppSpacing.medium))
            Text(
                text = dislikeCount.toString(),
                color = AppTheme.colors.primaryText,
                fontFamily = FontFamily(appFonts),
                style = Typography.body,
            )
        }
    }
}

/**
 * A rounded, clickable surface that stands in for hidden comment text and calls onClick when
 * tapped.
 */
@Composable
internal fun SpoiledCommentBox(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val text = stringResource(R.string.spoiler)
    // clip comes before background, so the fill takes the rounded shape. clickable comes before
    // padding, so the padding is part of the touch area. clearAndSetSemantics replaces the child
    // texts and icons with one spoken description taken from R.string.spoiler.
    Row(
        modifier =
            modifier
                .heightIn(min = AppSpacing.minBoxHeight)
                .clip(RoundedCornerShape(AppSpacing.large))
                .background(Colors.surface)
                .clickable(onClick = onClick)
                .padding(
                    horizontal = AppSpacing.large,
                    vertical = AppSpacing.medium,
                ).clearAndSetSemantics { contentDescription = text },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both icons have null descriptions because they are decorative; the row's cleared
        // semantics already speak for the whole box.
        Icon(
            painter = painterResource(CommonR.drawable.spoiler),
            contentDescription = null,
            tint = Colors.onSurface,
        )
        Spacer(modifier = Modifier.width(AppSpacing.medium))
        // weight(1f) makes the warning text take the free width, which keeps the chevron pinned to
        // the end.
        Text(
            text = stringResource(CommonR.string.spoiler_warning),
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.secondaryText,
            style = Typography.body,
        )
        Spacer(modifier = Modifier.width(AppSpacing.small))
        Icon(
            painter = painterResource(CommonR.drawable.chevron),
            contentDescription = null,
            tint = Colors.primary,
        )
    }
}

/**
 * ContentOrRtl sets the text direction from the first strong character. Text with no strong
 * direction character lays out right to left.
 */
@Composable
private fun CommentText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.primaryText,
) {
    Text(
        text = text,
        modifier = modifier,
        style = TextStyle(
            color = color,
            fontSize = FontSizes.body,
            fontFamily = FontFamily(appFonts),
            textDirection = TextDirection.ContentOrRtl,
        ),
    )
}

@Composable
private fun Description(
    comment: Comment,
    modifier: Modifier,
) {
    Text(
        text = comment.description,
        modifier = modifier,
        color = AppTheme.colors.secondaryText,
        style = Typography.body,
    )
}

@Composable
private fun animateReportTextColorAsState(interactionSource: InteractionSource): State<Color> {
    val isPressed by interactionSource.collectIsPressedAsState()
    val color = AppTheme.colors.primaryText
    return animateColorAsState(
        targetValue = if (isPressed) color.copy(alpha = 0.74f) else color,
        label = "ReportTextColorAnimation",
    )
}

// Start inset that lines content up with the header text after the avatar.
internal val ItemSpacing = AppSpacing.medium + AppSpacing.avatarSize.width
