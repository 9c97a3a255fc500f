/*
 * Shows the seek thumbnail box while the view model's showThumbnail flow is true. It wraps a
 * full-width BoxWithConstraints that delegates its content to ThumbnailBoxContent.
 */
package com.lanlania.garlador.mobile.ui.thumbnail

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel

/**
 * Shows the seek thumbnail while the view model's visibility flow emits true.
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun ThumbnailOverlay(viewModel: VideoPlayerViewModel) {

    // Starts as false, so nothing is composed until the flow emits true.
    val shouldShowVal by viewModel.playerUiVisibility.showThumbnail.collectAsState(initial = false)

    if (shouldShowVal) {
        ContentWrapper {
            BoxWithConstraints(
                modifier = Modifier.fillMaxWidth(1f),
            ) {
                // A new ThumbnailBoxContent is made on each recomposition. Its invoke runs as an
                // extension on the box scope, which gives it access to the constraints.
                with(ThumbnailBoxContent(viewModel)) { invoke() }
            }
        }
    }

}
