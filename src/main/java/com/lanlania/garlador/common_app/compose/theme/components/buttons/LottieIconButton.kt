/*
 * Draws a fixed-size clickable toggle that swaps between a still drawable and a Lottie animation
 * whose progress the caller drives. Both the loaded animation and the resting icon follow
 * isSelected, so a selection change switches both at once.
 */
package com.lanlania.garlador.common_app.compose.theme.components.buttons

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * A toggle icon that plays its Lottie animation while [animationProgressChange] runs below 1f
 * ([lottieRes] when selected, else [buttonRes]) and shows [iconOn] or [iconOff] at rest.
 */
@Composable
fun LottieButton(
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    @RawRes lottieRes: Int,
    @RawRes buttonRes: Int,
    onClick: () -> Unit,
    @DrawableRes iconOn: Int,
    @DrawableRes iconOff: Int,
    size: Dp,
    animationProgressChange: Float,
) {
    // The raw resource id keys the composition, so flipping isSelected loads the other animation.
    // Until it has loaded, the composition is null and the animation draws nothing.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(if (isSelected) lottieRes else buttonRes),
    )
    Box(modifier = modifier.size(size).clickable(onClick = onClick)) {
        // Only exactly 1f shows the still icon. Any other value, 0f included, shows the animation
        // at that point, e.g. 0.5f draws the frame halfway through.
        if (animationProgressChange == 1f) {
            // An Unspecified tint keeps the drawable's own colours instead of the content colour.
            Icon(
                painter = painterResource(if (isSelected) iconOn else iconOff),
                contentDescription = null,
                modifier = Modifier.size(size),
                tint = Color.Unspecified,
            )
        } else {
            // No animator runs here, so the animation moves only as the caller changes
            // animationProgressChange.
            LottieAnimation(composition = composition, progress = { animationProgressChange })
        }
    }
}
