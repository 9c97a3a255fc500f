/*
 * Renders slide cover images: a blurred, shadowed cover that fades in once its image loads, and a
 * trailer cover that stacks a player view over a still image. Both get the image address from the
 * title and size through rememberImageUrl before loading. In the blurred variant, the load
 * callback sets a flag that starts a one-time alpha animation.
 */
package com.lanlania.garlador.mobile.slider_mo.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.bottomShadow
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl
import com.lanlania.garlador.common_app.compose.utils.topShadow
import com.lanlania.garlador.cover_trailer_player.SliderTrailerHelper
import com.lanlania.garlador.mobile.slider_mo.databinding.TrailerLayoutBinding
import app.ui.compose.ColorPalette

@Composable
internal fun SlideCover(
    modifier: Modifier,
    title: String?,
    progress: Float,
    onSuccessLoad: () -> Unit
) {
    // Shadows are applied before the blur, and the whole image is drawn at the given alpha, so a
    // progress of 0 keeps it invisible.
    AsyncImage(
        model = title,
        contentDescription = null,
        modifier = modifier
            .bottomShadow(ColorPalette.indigo, 1.5f)
            .topShadow(ColorPalette.black, 0.3f)
            .blur(23.dp),
        onSuccess = { onSuccessLoad() },
        contentScale = ContentScale.Crop,
        alpha = progress,
    )
}

@Composable
internal fun BlurredSlideCover(
    modifier: Modifier,
    title: String?,
    size: IntSize,
) {
    val url = rememberImageUrl(title, size)
    // The loaded flag and the animation are both keyed on title, so a new title starts again from
    // invisible.
    var hasImageLoaded by remember(title) { mutableStateOf(false) }
    val alpha = remember(title) {
        Animatable(initialValue = 0f)
    }
    // Reruns whenever the flag changes, but animates alpha from 0 to 1 over 1500 ms only after a
    // successful load.
    LaunchedEffect(hasImageLoaded) {
        if (!hasImageLoaded) return@LaunchedEffect
        alpha.animateTo(
            targetValue = 1f,
            animationSpec = tween(durationMillis = 1500)
        )
    }
    // The resolved url, not the raw title, is what SlideCover loads.
    SlideCover(
        modifier = modifier,
        title = url,
        progress = alpha.value,
        onSuccessLoad = { hasImageLoaded = true },
    )
}

@Composable
internal fun TrailerSlideCover(
    modifier: Modifier,
    title: String?,
    size: IntSize,
    position: Int,
    trailerHelper: SliderTrailerHelper,
) {
    val url = rememberImageUrl(title, size)
    Box(modifier = modifier) {
        AsyncImage(
            model = url,
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop
        )
        // Keyed on position; the player is fetched lazily and read in the update block below.
        val player = remember(position) { derivedStateOf { trailerHelper.getPlayer(position) } }
        // The inflated trailer layout covers the image; update runs on recomposition and assigns
        // the current player to the root view.
        AndroidViewBinding(
            factory = TrailerLayoutBinding::inflate,
            modifier = Modifier.matchParentSize(),
            update = {
                root.player = player.value
            }
        )
    }
}
