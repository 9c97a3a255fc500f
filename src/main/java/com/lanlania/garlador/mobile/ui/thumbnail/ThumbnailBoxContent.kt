/*
 * Draws the thumbnail for the current seek position inside a constrained box. The view model's
 * position flow and thumbnail helper feed a ThumbnailSourceFlow sized to the box's maximum
 * constraints. The composable collects that flow and draws nothing until a non-null ThumbnailSpec
 * arrives. When one arrives, it lays a black full-width backdrop and centers the scaled image over
 * it.
 */
package com.lanlania.garlador.mobile.ui.thumbnail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.compose.ColorPalette
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel

/**
 * Content for a thumbnail [BoxWithConstraints] for a video's parsed thumbnail.
 */
class ThumbnailBoxContent(
    val viewModel: VideoPlayerViewModel,
) {

    @Suppress("NAME_SHADOWING")
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        val seekHelper = viewModel.seekHelper
        val helper = viewModel.thumbnailHelper
        val width = constraints.maxWidth
        val height = constraints.maxHeight
        val density = LocalDensity.current

        // Remembered so recomposition keeps one flow instance. A new flow, and a new collection,
        // starts only when the size or either helper changes.
        val flow = remember(width, height, seekHelper, helper) {
            ThumbnailSourceFlow(seekHelper.positionFlow, helper, width, height, density)
        }
        // The initial value is null. A position without a thumbnail also emits null, and both
        // cases render nothing.
        val content by flow.collectAsStateWithLifecycle(null)

        content?.let { cnt ->
            Spacer(
                modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .background(color = ColorPalette.black, shape = RectangleShape)
            )
            // requiredSize forces the scaled DpSize even if it exceeds the constraints, and
            // clipToBounds cuts off overflow. The alignment shifts the bitmap by -xOffset*scale
            // and -yOffset*scale, so the region at that offset lands at the top-left.
            Image(
                bitmap = cnt.image,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .requiredSize(cnt.size)
                    .clipToBounds(),
                alignment = cnt.alignment,
                contentScale = cnt.contentScale
            )
        }
    }
}
