/*
 * Shows a looping Lottie animation from a raw resource, scaled with ContentScale.Crop to fill its
 * bounds and clipped to rounded corners.
 */
package com.lanlania.garlador.common_app.compose.customUI

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun KidsBackgroundAnimation(
    modifier: Modifier
) {
    // rememberLottieComposition keeps the load across recompositions, and reading value on each
    // composition lets the view show the composition once loading finishes.
    val compositionResult =
        rememberLottieComposition(LottieCompositionSpec.RawRes(2132017166))
    LottieAnimation(
        composition = compositionResult.value,
        modifier = modifier.clip(
            RoundedCornerShape(5),
        ),
        iterations = Int.MAX_VALUE,
        contentScale = ContentScale.Crop,
    )
}
