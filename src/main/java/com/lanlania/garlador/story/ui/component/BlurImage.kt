/*
 * Displays a network image that, once its page settles, runs a five-second progress animation. The
 * progress drives the image's scale and alpha in its graphics layer, under a translucent dark
 * overlay and a blur-based transformation. The progress restarts whenever the url or the settled
 * flag changes, and Crossfade fades between images when the resolved url changes.
 */
package com.lanlania.garlador.story.ui.component

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale

import com.lanlania.garlador.common_app.compose.utils.NetworkImage
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl
import com.lanlania.garlador.utils.extension.interpolate

import kotlinx.coroutines.delay

import m7.l_2

@Composable
fun BlurImage(
    modifier: Modifier = Modifier,
    url: String,
    isSettledPage: () -> Boolean
) {

    val blurDurationMs = 5_000

    val imageDelayMs = 200L
    val blurRadius = 10f
    val blurScale = 1.5f
    val minScale = .8f
    val maxScale = 1.3f
    val imageWidth = 200
    val imageHeight = 400

    val crossfadeDurationMs = 1200

    val animationValue: State<Float> =
        produceState(0f, url, isSettledPage()) {
            value = 0.0f
            if (!isSettledPage()) return@produceState
            // After a 200 ms wait, progress moves from 0 to 1 over blurDurationMs (5000 ms).
            delay(imageDelayMs)
            animate(
                initialValue = 0f,
                targetValue = 1f,
                animationSpec = tween(durationMillis = blurDurationMs)
            ) { value, _ ->
                this@produceState.value = value
            }
        }

    // Its result, passed through targetUrl, is the key Crossfade switches on.
    val preloadedUrl = rememberImageUrl(
        url = url,
        width = imageWidth,
        height = imageHeight,
        crop = false
    )

    val targetUrl = produceState(preloadedUrl, preloadedUrl) {
        delay(imageDelayMs)
        this.value = preloadedUrl
    }

    // A new url fades in over the old one across 1200 ms instead of swapping at once.
    Crossfade(targetUrl.value, animationSpec = tween(crossfadeDurationMs)) { url ->
        NetworkImage(
            url = url,
            contentDescription = "",
            modifier = modifier
                .fillMaxSize()
                .graphicsLayer {
                    // Reading the state inside the layer block updates scale and alpha on each
                    // frame without recomposing NetworkImage.
                    val progress = animationValue.value
                    scaleX = progress.interpolate(maxScale, 1f)
                    scaleY = progress.interpolate(maxScale, 1f)
                    alpha = progress.interpolate(minScale, 1f)
                }
                .drawWithContent {
                    drawContent()
                    // Translucent dark overlay on top of the image
                    drawRect(Color(0x66000000))
                },
            contentScale = ContentScale.Crop,
            transformation = remember { l_2.a_2(blurRadius, blurScale) }
        )
    }
}
