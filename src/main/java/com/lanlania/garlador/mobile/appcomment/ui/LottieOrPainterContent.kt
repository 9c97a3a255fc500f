/*
 * Draws a Lottie animation at a progress the caller controls and swaps in a white-tinted static
 * icon once that progress is exactly 1f.
 */
package com.lanlania.garlador.mobile.appcomment.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import app.ui.compose.ColorPalette

@Composable
fun LottieOrPainterContent(
    progress: Float,
    fallbackPainter: Painter,
    description: String,
    composition: LottieCompositionResult,
) {
    // A finished animation is shown as the static icon
    if (progress == 1f) {
        Icon(
            painter = fallbackPainter,
            contentDescription = description,
            tint = ColorPalette.white,
        )
    } else {
        // Any value below 1f, even 0.999f, keeps the animation; only the icon branch carries the
        // description.
        LottieAnimation(
            composition = composition.value,
            progress = { progress },
        )
    }
}
