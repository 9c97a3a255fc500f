/*
 * Collects the brightness and volume flows as lifecycle-aware state and derives a visibility flag
 * and a ratio for each. It then hands them to renderOverlay, which wraps OverlayContent in
 * AppTheme.
 */
package com.lanlania.garlador.mobile.ui.volume_brightness

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel
import com.lanlania.garlador.common_app.compose.theme.AppTheme

@Composable
fun bindOverlay(
    viewModel: VideoPlayerViewModel
) {
    val volumeState = viewModel.volumeState.collectAsStateWithLifecycle()
    val brightState = viewModel.brightnessState.collectAsStateWithLifecycle()

    // derivedStateOf reports a change only when the Boolean flips, so ratio changes alone do not
    // recompose here.
    val brightVisible = remember (brightState) { derivedStateOf {
        brightState.value is VolumeState.Visible
    } }
    val brightRatio = remember (brightState) { derivedStateOf {
        (brightState.value as? VolumeState.Visible)?.ratio ?: 0f
    } }
    val volVisible = remember (volumeState) { derivedStateOf {
        volumeState.value is VolumeState.Visible
    } }
    // Gives the same result as the brightness ratio above, but through StateSelector. The cast to
    // () -> Float is unchecked.
    val volRatio = remember (volumeState) { derivedStateOf(StateSelector(
        volumeState,
        SELECTOR_VOLUME_RATIO
    ) as () -> Float) }
    // The ::value references defer ratio reads to the draw phase, so ratio changes only redraw.
    renderOverlay(brightVisible.value, volVisible.value, brightRatio::value, volRatio::value)
}

@Composable
fun renderOverlay(
    brightVisible: Boolean,
    volVisible: Boolean,
    brightRatioProvider: () -> Float,
    volRatioProvider: () -> Float,
) {
    AppTheme {
        OverlayContent(
            drawBrightness = brightVisible,
            brightnessRatio = brightRatioProvider,
            drawVolume = volVisible,
            volumeRatio = volRatioProvider
        )
    }
}
