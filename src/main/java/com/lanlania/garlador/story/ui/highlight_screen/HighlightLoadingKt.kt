/*
 * Plays a looping Lottie loading animation from a raw resource, drawn as a square whose side is
 * the given size in dp.
 */
package com.lanlania.garlador.story.ui.highlight_screen

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun LoadingAnimation(modifier: Modifier = Modifier, size: Float = 120f) {
    // The composition loads asynchronously, so its value stays null and nothing is drawn until
    // parsing finishes.
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.animation_loading))
    val animationState = animateLottieCompositionAsState(
        composition = composition.value,
        iterations = LottieConstants.IterateForever
    )
    // Passing the property reference as a lambda lets Lottie read progress at draw time, so each
    // frame does not recompose this function.
    val progress = remember { animationState::progress }
    LottieAnimation(
        composition = composition.value,
        progress = progress,
        modifier = modifier.size(size.dp, size.dp)
    )
}
