/*
 * Shows a full-width row with an optional title, like and dislike animated buttons, and a close
 * icon that is always present. The caller owns the selection through isLiked and isDisliked and
 * reacts through the three callbacks, while this composable keeps only two animation progress
 * values. A tap calls the caller's callback first, then launches a coroutine that writes each
 * value from MediaAnimationUtils.animateProgress into state, which recomposes and is passed to the
 * matching LottieButton.
 */
package com.lanlania.garlador.mobile.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlania.garlador.mobile.R
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.theme.components.buttons.LottieButton
import com.lanlania.garlador.common_app.util.MediaAnimationUtils
import kotlinx.coroutines.launch

@Composable
fun LikeDislikeCard(
    modifier: Modifier = Modifier,
    title: String,
    isLiked: Boolean,
    isDisliked: Boolean,
    enabled: Boolean,
    config: LikeDislikeCardConfig = rememberLikeDislikeCardConfig(),
    onLikeClick: () -> Unit,
    onDislikeClick: () -> Unit,
    onExit: () -> Unit,
) {
    // Both progress values start at 1f and survive recomposition; each click handler can write to
    // both, so one tap can drive the opposite button too.
    val likeAnimationState = remember { mutableFloatStateOf(1f) }
    val dislikeAnimationState = remember { mutableFloatStateOf(1f) }
    // Coroutines launched here are cancelled when the card leaves the composition, which stops a
    // running animation.
    val scope = rememberCoroutineScope()

    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(config.horizontalPadding)
    ) {
        // When disabled, the title and both buttons are left out and the row holds only the spacer
        // and close icon.
        if (enabled) {
            Text(text = title, style = config.titleTextStyle)
            // The onClick lambda is remembered with isDisliked as a key so it is rebuilt when the
            // selection changes; without the key it would keep the first captured value.
            LottieButton(
                isSelected = isLiked,
                lottieRes = R.raw.like_animate,
                buttonRes = R.raw.like_button,
                onClick = remember(scope, onLikeClick, isDisliked) {
                    {
                        onLikeClick()
                        scope.launch {
                            // A like also animates the dislike button back when it was selected
                            MediaAnimationUtils.animateProgress {
                                likeAnimationState.floatValue = it
                                // isDisliked is the value from the last composition, before the
                                // caller reacts to this click; with dislike selected, a like tap
                                // feeds the same values to both states.
                                if (isDisliked)
                                    dislikeAnimationState.floatValue = it
                            }
                        }
                    }
                },
                iconOn = R.drawable.like_on,
                iconOff = R.drawable.like_off,
                size = config.actionButtonSize,
                animationProgressChange = likeAnimationState.floatValue
            )
            // Mirrors the like button with the roles swapped, its handler keyed on isLiked.
            LottieButton(
                isSelected = isDisliked,
                lottieRes = R.raw.dislike_animate,
                buttonRes = R.raw.dislike_button,
                onClick = remember(onDislikeClick, scope, isLiked) {
                    {
                        onDislikeClick()
                        scope.launch {
                            // A dislike also animates the like button back when it was selected
                            MediaAnimationUtils.animateProgress {
                                dislikeAnimationState.floatValue = it
                                if (isLiked)
                                    likeAnimationState.floatValue = it
                            }
                        }
                    }
                },
                iconOn = R.drawable.dislike_on,
                iconOff = R.drawable.dislike_off,
                size = config.actionButtonSize,
                animationProgressChange = dislikeAnimationState.floatValue
            )
        }
        // The weighted spacer takes the leftover width, pushing the close icon to the far end even
        // when the buttons are hidden.
        Spacer(Modifier.weight(1f))
        Icon(
            painter = painterResource(id = R.drawable.close),
            contentDescription = null,
            modifier = Modifier.clickable(
                onClick = onExit
            ),
            tint = ColorPalette.white
        )

    }
}

/**
 * Returns the same instance until one of the three arguments stops comparing equal; the default
 * text style is a fresh copy each call but compares equal, so it alone does not rebuild the
 * config.
 */
@Composable
fun rememberLikeDislikeCardConfig(
    horizontalPadding: Dp = 12.dp,
    titleTextStyle: TextStyle = ResourceTextStyles.primaryTextStyle.copy(
        color = ColorPalette.white,
        fontSize = 12.sp,
    ),
    actionButtonSize: Dp = 32.dp
): LikeDislikeCardConfig {
    return remember(
        horizontalPadding,
        titleTextStyle,
        actionButtonSize
    ) {
        LikeDislikeCardConfig(
            horizontalPadding = horizontalPadding,
            titleTextStyle = titleTextStyle,
            actionButtonSize = actionButtonSize
        )
    }
}
