/*
 * Shows a Lottie animation as a loading placeholder, clipped to the shape returned by
 * getRoundedShape.
 */
package com.lanlania.garlador.common_app.compose.customUI

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.microsoft.clarity.kl.g
import com.lanlania.garlador.common_app.compose.mediarowitem.getRoundedShape

@Composable
fun LoadingPlaceHolderItem(modifier: Modifier = Modifier) {
    // The composition loads asynchronously, so value stays null until loading finishes, and
    // LottieAnimation draws nothing during that time.
    val lottieComposition = rememberLottieComposition(LottieCompositionSpec.RawRes(g.a))
    // IterateForever keeps the animation looping while it is composed, and Crop fills the clipped
    // bounds instead of letterboxing.
    LottieAnimation(
        composition = lottieComposition.value,
        iterations = LottieConstants.IterateForever,
        modifier = modifier
            .clip(getRoundedShape()),
        contentScale = ContentScale.Crop
    )
}
