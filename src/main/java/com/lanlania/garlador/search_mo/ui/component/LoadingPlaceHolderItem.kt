/*
 * Plays a Lottie animation in an endless loop as a loading placeholder. It is clipped to
 * mediaRowItemShape so it has the same corners as MediaRowItem's image.
 */
package com.lanlania.garlador.search_mo.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.microsoft.clarity.tk.g

@Composable
fun LoadingPlaceHolderItem(modifier: Modifier = Modifier) {
    // The composition stays null until the raw resource g.a has loaded, and LottieAnimation draws
    // nothing until then.
    val composition by
        rememberLottieComposition(spec = LottieCompositionSpec.RawRes(g.a))
    LottieAnimation(
        composition = composition,
        modifier = modifier.clip(mediaRowItemShape),
        iterations = LottieConstants.IterateForever,
        contentScale = ContentScale.Companion.a()
    )
}
