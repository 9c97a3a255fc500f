/*
 * Shows a blurred, cropped image darkened by a 30% black overlay, which fades from transparent to
 * opaque over 1200 ms. The url is turned into a sized image url, switched in 100 ms late, and
 * crossfaded with the previous image. Fade progress lives in one state and the current image url
 * in another, and both feed the single AsyncImage.
 */
package com.lanlania.garlador.story.ui.component

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.imageUrl
import imageeffect.ImageEffect
import kotlinx.coroutines.delay

@Composable
fun BlurImage(
    modifier: Modifier = Modifier,
    url: String,
    onClick: () -> Any?
) {
    // Restarts whenever the url or the value returned by onClick changes
    val animationValue = produceState(0f, url, onClick()) {
        animate(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = tween(durationMillis = 1200)
        ) { animatedValue, _ ->
            value = animatedValue
        }
    }

    // Derived url with size arguments 200 and 400 and no cropping; it is also the key that
    // restarts the delayed state below.
    val blurUrl = url.imageUrl(200, 400, isCropped = false)

    // When blurUrl changes, this state still holds the old url and only takes the new one after
    // 100 ms, so the crossfade starts late; on first composition it already holds blurUrl.
    val urlWithDelay = produceState(initialValue = blurUrl, blurUrl) {
        delay(timeMillis = 100)
        value = blurUrl
    }

    Crossfade(
        targetState = urlWithDelay.value,
        animationSpec = tween(1200)
    ) {
        // Alpha is read inside graphicsLayer, so the fade only redraws the layer. The remembered
        // Blur effect keeps one instance across recompositions.
        AsyncImage(
            it,
            "",
            modifier
                .fillMaxSize()
                .graphicsLayer { alpha = animationValue.value }
                .drawWithContent {
                    // Content is drawn first so the black rectangle sits over the image.
                    drawContent()
                    // darkens the blurred image
                    drawRect(Color.Black, alpha = 0.3f)
                },
            contentScale = ContentScale.Crop,
            effect = remember { ImageEffect.Blur(10.0f, 1.5f) }
        )
    }
}
