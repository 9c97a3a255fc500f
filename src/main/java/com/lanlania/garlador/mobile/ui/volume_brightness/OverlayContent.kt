/*
 * Lays out the volume and brightness bars in a full-width box with 50 dp side padding. Each bar
 * appears only when its flag is set. The ratio lambdas are passed on without being read here.
 */
package com.lanlania.garlador.mobile.ui.volume_brightness

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.mobile.R

@Composable
fun OverlayContent(
    drawBrightness: Boolean,
    brightnessRatio: () -> Float,
    drawVolume: Boolean,
    volumeRatio: () -> Float,
) {
    Box (Modifier.fillMaxWidth().padding(horizontal = 50.dp)) {
        if (drawBrightness) {
            // Brightness sits at the end edge and volume at the start edge, so both bars can show
            // at once without overlapping.
            drawIndicator(Modifier.align(Alignment.CenterEnd), brightnessRatio, R.drawable.icon_bright)
        }

        if (drawVolume) {
            drawIndicator(Modifier.align(Alignment.CenterStart), volumeRatio, R.drawable.icon_volume)
        }

    }
}
