/*
 * Shows a looping loading animation from a raw Lottie resource, drawn as a square of the given
 * size on top of the caller's modifier.
 */
package com.lanlania.garlador.story.ui.highlight_screen

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lanlania.garlador.mobile.R

@Composable
fun LoadingAnimation(modifier: Modifier = Modifier , size : Dp = 120.dp) {
    // The composition loads asynchronously and stays null until ready, so nothing is drawn at
    // first.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_animation))
    val progress = animateLottieCompositionAsState(composition, iterations = LottieConstants.IterateForever)
    // Passing progress as a lambda reads the animated value at draw time rather than during
    // composition.
    LottieAnimation(
        composition = composition,
        progress = progress::value,
        modifier = modifier.size(size, size)
    )
}
