/*
 * Plays a Lottie composition through the given LottieAnimatable, repeating it Int.MAX_VALUE times,
 * for callers that drive the animation from a coroutine.
 */
package com.lanlania.garlador.common_app.compose.customUI

import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieCompositionResult

suspend fun KidsBackgroundAnimationEffect(
    lottieAnimatable: LottieAnimatable,
    compositionDelegate: LottieCompositionResult
) {
    // The composition is read once when animate starts, so one that finishes loading after this
    // call is not picked up by it.
    lottieAnimatable.animate(
        composition = compositionDelegate.value,
        iterations = Int.MAX_VALUE
    )
}
