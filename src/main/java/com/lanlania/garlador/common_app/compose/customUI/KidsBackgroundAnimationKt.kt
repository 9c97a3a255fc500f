package com.lanlania.garlador.common_app.compose.customUI

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.f_2
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun KidsBackgroundAnimation(
    modifier: Modifier
) {
    // The composition loads asynchronously, so its value is null until parsing finishes and
    // nothing is drawn before then.
    val compositionResult =
        rememberLottieComposition(LottieCompositionSpec.RawRes(2132017166))
    LottieAnimation(
        composition = compositionResult.value,
        modifier = G0.a_2.h(
            modifier,
            s.h_2.b(5),
        ),
        iterations = Int.MAX_VALUE,
        contentScale = f_2.a_2.a,
    )
}
